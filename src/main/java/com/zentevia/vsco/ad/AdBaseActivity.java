/*
 * Sends a screen's banner and interstitial calls through the shared AdManager. Each interstitial
 * gives AdManager one of this class's hook methods, which runs after the ad closes, or at once
 * when ads are off.
 */
package com.zentevia.vsco.ad;

import android.view.ViewGroup;

import com.zentevia.vsco.base.BaseActivity;

/**
 * A screen with a banner and interstitial ads; each interstitial is followed by its own step.
 */
public abstract class AdBaseActivity extends BaseActivity {

    protected void loadBanner(ViewGroup container) {
        AdManager.getInstance().loadBanner(this, container);
    }

    protected void showInterstitialAd() {
        AdManager.getInstance().showInterstitial(this, this::updateSelection);
    }

    protected void openSidebar() {
        AdManager.getInstance().showInterstitial(this, this::openCamera);
    }

    /**
     * Runs after the interstitial of showInterstitialAd.
     */
    protected void updateSelection() {
    }

    /**
     * Runs after the interstitial of openSidebar.
     */
    protected void openCamera() {
    }
}
