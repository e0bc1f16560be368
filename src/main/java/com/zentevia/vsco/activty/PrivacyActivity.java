/*
 * Shows one of three bundled HTML documents in a JavaScript-enabled WebView, picked by the "type"
 * extra that start() sets. After each page finishes loading, it calls two page functions with the
 * company name and the app name from string resources. topBar and webView are filled by
 * PrivacyActivity_ViewBinding.
 */
package com.zentevia.vsco.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zentevia.vsco.R;
import com.zentevia.vsco.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity extends BaseActivity
{
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Type 0 selects the privacy policy, 2 the purchase notes, and any other value the user
     * agreement.
     */
    public static void start(Context context, int i) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", i);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // A missing extra falls back to 0, which opens the privacy policy.
        int intExtra = getIntent().getIntExtra("type", 0);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {

            // Runs after every page load, so both script calls repeat if the page reloads; their
            // results are ignored by the empty callbacks.
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                PrivacyActivity.this.webView.evaluateJavascript("setCompany('" + PrivacyActivity.this.getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    public void onReceiveValue(String str) {
                    }
                });
                PrivacyActivity.this.webView.evaluateJavascript("textModify('" + PrivacyActivity.this.getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    public void onReceiveValue(String str) {
                    }
                });
            }
        });
        // Sets the title and loads the matching asset file; any type other than 0 or 2 falls
        // through to the user agreement.
        if (intExtra == 0) {
            this.topBar.setTitle("隐私政策");
            this.webView.loadUrl("file:///android_asset/privacy_policy.html");
        } else if (intExtra == 2) {
            this.topBar.setTitle("购买须知");
            this.webView.loadUrl("file:///android_asset/vip.html");
        } else {
            this.topBar.setTitle("用户协议");
            this.webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        // The back button is added after the page starts loading and simply finishes the activity.
        this.topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                PrivacyActivity.this.finish();
            }
        });
    }
}
