// Stand-in for the runtime-permission helper's RequestHandler (see PermissionRequest).
package com.b.a;

/**
 * A held-back permission request.
 */
public interface RequestHandler {

    /**
     * Asks Android for the permissions.
     */
    void proceed();
}
