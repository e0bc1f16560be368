/*
 * Fragment form of AdBaseActivity: showAd passes restoreSelection to AdManager as the step to run
 * after the interstitial, and uses the host activity.
 */
package com.zentevia.vsco.ad;

import com.zentevia.vsco.base.BaseFragment;

/**
 * A page that shows an interstitial before it applies a locked choice.
 */
public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        AdManager.getInstance().showInterstitial(requireActivity(), this::restoreSelection);
    }

    /**
     * Runs after the interstitial of showAd.
     */
    protected void restoreSelection() {
    }
}
