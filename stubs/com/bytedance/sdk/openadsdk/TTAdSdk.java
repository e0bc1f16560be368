// Stand-in for the Pangle ad SDK (not served): no real ads; init always succeeds.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    private static boolean initSuccess;
    private static final TTAdManager adManager = new TTAdManager();

    public static void init(Context context, InitCallback callback) {
        initSuccess = true;
        // Never calls fail, which the real SDK uses for init errors.
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
