// Replacement for XXPermissions' result callback (not served).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Granted permissions; all is true when every requested one is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** Denied permissions; by default nothing is done with them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
