/*
 * Presents a feedback form with a back button and a banner ad. Pressing submit shows a toast,
 * clears the first text field and closes the screen.
 */
package com.zentevia.vsco.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevia.vsco.R;
import com.zentevia.vsco.ad.AdBaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.btnSubmit)
    ImageView btnSubmit;
    @BindView(R.id.bei)
    ImageView bei;
    @BindView(R.id.wenti)
    TextView wenti;
    @BindView(R.id.www)
    TextView www;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("问题反馈");
        // The view returned by addLeftBackImageButton() closes the screen.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        loadBanner(bannerView);
    }

    /**
     * FeedbackActivity_ViewBinding routes only btnSubmit here, and the switch has no other case.
     */
    @OnClick({R.id.btnSubmit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                etContent.setText("");
                // The toast stays visible after finish, since it is not tied to this activity's
                // window.
                finish();
                break;
        }
    }

}
