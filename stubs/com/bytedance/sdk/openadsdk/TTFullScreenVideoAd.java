// Stand-in for the Pangle ad SDK (not served): an interstitial that closes as soon as it is shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // Nothing displays; the real SDK reports the show before onAdClose.
        new Handler(Looper.getMainLooper()).post(listener::onAdClose);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClose();
    }
}
