/*
 * Connects four settings rows to their screens. The privacy and agreement rows share
 * PrivacyActivity and differ only in the int they pass to PrivacyActivity.start.
 */
package com.zentevia.vsco.fragment;

import android.content.Intent;
import android.view.View;

import com.zentevia.vsco.R;
import com.zentevia.vsco.activty.AboutActivity;
import com.zentevia.vsco.activty.FeedbackActivity;
import com.zentevia.vsco.activty.PrivacyActivity;
import com.zentevia.vsco.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void setupRecyclerView() {
        View view = requireView();
        view.findViewById(R.id.tv_about).setOnClickListener(v -> startActivity(new Intent(getContext(), AboutActivity.class)));
        view.findViewById(R.id.tv_feedback).setOnClickListener(v -> startActivity(new Intent(getContext(), FeedbackActivity.class)));
        // Type 0 loads privacy_policy.html and type 1 loads user_agreement.html, as
        // AboutPrivacyTest checks.
        view.findViewById(R.id.tv_privacy).setOnClickListener(v -> PrivacyActivity.start(getContext(), 0));
        view.findViewById(R.id.tv_agreement).setOnClickListener(v -> PrivacyActivity.start(getContext(), 1));
    }
}
