/*
 * Base screen whose onCreate runs the layout, the view binding and the subclass setup in a fixed
 * order. It also adds a single loading dialog, a short toast and an overridable Back action.
 */
package com.zentevia.vsco.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the content view from getLayoutId(), binds ButterKnife, then calls initViews().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity context;

    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView so the views exist. initViews runs last so bound
        // fields are already set when it reads them.
        ButterKnife.bind(this);
        initViews();
    }

    protected void showLoading(String message) {
        // Any open dialog is dismissed first, so at most one loading dialog is tracked.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        // With no dialog shown this does nothing, and clearing the field makes a repeat call do
        // nothing as well.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showMessage(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * What Back does; by default it closes the screen.
     */
    protected void handleBackPress() {
        finish();
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    protected boolean useSwipeBack() {
        return true;
    }
}
