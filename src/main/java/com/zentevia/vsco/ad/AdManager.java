/*
 * Wraps the ad SDK behind one shared instance. The static init starts the SDK with the app
 * context, and each load builds a new TTAdNative for the calling activity. Both loads check
 * AdConfig.adDisabled first and take their code id from AdConfig.getCodeId, so code ids stay null
 * until AdConfig is filled.
 */
package com.zentevia.vsco.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zentevia.vsco.App;

import java.util.List;

/**
 * Loads the banner and interstitial ads. Nothing is loaded while AdConfig.adDisabled is set.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    /**
     * Starts as true, so containers show while their ad loads unless a caller turns this off. The
     * flag is shared by all screens.
     */
    private boolean bannerVisible = true;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), callback);
    }

    /**
     * Per-screen setup of the ad SDK; the SDK in use needs none.
     */
    public void init(Activity activity) {
    }

    /**
     * Whether a banner container shows before its ad has loaded.
     */
    public void setBannerVisible(boolean visible) {
        bannerVisible = visible;
    }

    public TTAdNative createAdNative(Activity activity) {
        return TTAdSdk.getAdManager().createAdNative(activity);
    }

    void loadBanner(Activity activity, ViewGroup container) {
        // With ads off, the container is left at whatever visibility its layout gave it.
        if (AdConfig.adDisabled) return;
        container.setVisibility(bannerVisible ? View.VISIBLE : View.GONE);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getCodeId())
                .setExpressViewAcceptedSize(AdSizeUtils.getExpressWidth(activity), 0)
                .build();
        createAdNative(activity).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A finishing activity gets no ad view, so nothing is added to a screen that is
                // closing. Only the first ad in the list is used.
                if (ads == null || ads.isEmpty() || activity.isFinishing()) return;
                TTNativeExpressAd ad = ads.get(0);
                // Clearing the container first leaves one ad in it if the banner loads again.
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                container.setVisibility(View.VISIBLE);
                ad.render();
            }
        });
    }

    /**
     * Shows an interstitial, then runs afterClose; with ads off, or when no ad loads, afterClose
     * runs at once.
     */
    void showInterstitial(Activity activity, Runnable afterClose) {
        if (AdConfig.adDisabled) {
            // Even with ads off, afterClose runs, so the caller's next step happens without
            // waiting on an ad.
            afterClose.run();
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getCodeId()).build();
        createAdNative(activity).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load also runs afterClose, so the step happens with or without the ad.
                afterClose.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(afterClose::run);
                ad.showFullScreenVideoAd(activity);
            }
        });
    }
}
