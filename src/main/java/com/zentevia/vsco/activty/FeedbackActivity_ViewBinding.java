/*
 * Connects FeedbackActivity's fields to its views by id, each required and cast to its field type.
 * Clicks on the submit image reach onViewClick through a debouncing listener. unbind nulls all
 * eight fields and then the target reference.
 */
package com.zentevia.vsco.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevia.vsco.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {

    private FeedbackActivity target;

    /**
     * target is final so the anonymous click listener can capture it.
     */
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.bei = Utils.findRequiredViewAsType(source, R.id.bei, "field 'bei'", ImageView.class);
        target.wenti = Utils.findRequiredViewAsType(source, R.id.wenti, "field 'wenti'", TextView.class);
        target.www = Utils.findRequiredViewAsType(source, R.id.www, "field 'www'", TextView.class);
        target.etContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'etContent1'", EditText.class);
        // The uncast view is fetched first because it is needed twice: once for the cast into
        // btnSubmit, and once to attach the listener.
        View view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", ImageView.class);
        // The debouncing listener filters clicks in quick succession, so a double tap cannot run
        // onViewClick, and with it finish, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.etContent = null;
        target.bannerView = null;
        target.bei = null;
        target.wenti = null;
        target.www = null;
        target.etContent1 = null;
        target.btnSubmit = null;
        target = null;
    }
}
