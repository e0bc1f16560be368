// Stand-in for the Pangle ad SDK (not served): a blank splash that times over after 1000 ms.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {

    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        // Only onAdTimeOver ever fires; the real SDK also reports show, click and skip.
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, 1000);
    }

    /** Never a download ad. */
    public int getInteractionType() {
        return 0;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
