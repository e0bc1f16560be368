/*
 * Shows a static about screen: initViews sets the top bar title, adds a back button that finishes
 * the activity, and writes a fixed version label.
 */
package com.zentevia.vsco.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zentevia.vsco.R;
import com.zentevia.vsco.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    private void onBackClick(View view){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("关于我们");
        // Clicks on the added image button are sent to onBackClick, which closes the screen.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(this::onBackClick);
        version.setText("V1.1");
    }

}
