// Stand-in for the Pangle ad SDK (not served): a blank express (banner) ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {

    private final View view;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Empty; Pangle's render draws the ad.
     */
    public void render() {
    }
}
