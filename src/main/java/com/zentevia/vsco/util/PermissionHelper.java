package com.zentevia.vsco.util;

import android.content.Context;

import g.c.a.e_2;
import g.c.a.k_2;

import java.util.List;

public class PermissionHelper {

    public interface Callback {
        void onGranted();
    }

    /**
     * Asks for the permissions; the callback runs once all of them are granted.
     */
    public static void request(Context context, Callback callback, String... permissions) {
        k_2 request = k_2.l(context);
        request.g(permissions);
        request.h(new e_2() {
            @Override
            public void a(List<String> granted, boolean all) {
                if (all) callback.onGranted();
            }

            @Override
            public void b(List<String> denied, boolean never) {
            }
        });
    }
}
