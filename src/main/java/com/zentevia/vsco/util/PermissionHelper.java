/*
 * Thin wrapper over XXPermissions that reports only full success, through a one-method Callback.
 */
package com.zentevia.vsco.util;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionHelper {

    public interface Callback {
        void onGranted();
    }

    /**
     * Asks for the permissions; the callback runs once all of them are granted.
     */
    public static void request(Context context, Callback callback, String... permissions) {
        XXPermissions request = XXPermissions.with(context);
        request.permission(permissions);
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                // all is false when only some permissions were granted. In that case nothing is
                // called, and denials are not handled here.
                if (all) callback.onGranted();
            }
        });
    }
}
