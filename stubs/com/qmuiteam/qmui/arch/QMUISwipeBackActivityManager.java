// Stand-in for QMUI arch's activity manager (not served): init keeps the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {

    private static Application application;

    public static void init(Application application) {
        // Registers no activity callbacks, unlike QMUI.
        QMUISwipeBackActivityManager.application = application;
    }
}
