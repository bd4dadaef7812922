// Stand-in for the runtime-permission helper's PermissionCallbacks (see PermissionRequest).
package com.b.a;

/**
 * The outcome of a permission request, with the request code given to start().
 */
public interface PermissionCallbacks {

    void onPermissionsGranted(int requestCode);

    void onPermissionsDenied(int requestCode);
}
