// Stand-in for the runtime-permission helper's RationaleCallbacks (see PermissionRequest).
package com.b.a;

/**
 * Called instead of the system request when the user should first be told why (a rationale is
 * due) or sent to the settings (denied for good). handler.proceed() goes on with the request.
 */
public interface RationaleCallbacks {

    void onShowRationalDialog(RequestHandler handler, int requestCode);

    void onShowSettings(RequestHandler handler, int requestCode);
}
