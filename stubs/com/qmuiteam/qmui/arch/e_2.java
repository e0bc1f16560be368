// Stand-in for QMUI arch's activity manager (not served): init keeps the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class e_2 {

    private static Application application;

    public static void d(Application application) {
        e_2.application = application;
    }
}
