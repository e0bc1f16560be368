/*
 * Robolectric tests for the About and Privacy screens, using a WebView shadow that records scripts
 * instead of running them. They check the About title, version and close button, the asset page
 * each type loads, and the two scripts sent once a page finishes loading.
 */
package com.zentevia.vsco.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.zentevia.vsco.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AboutPrivacyTest.RecordingWebView.class)
public class AboutPrivacyTest {

    /** Keeps every script a page is asked to run. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Scripts are kept in call order so a test can compare the whole sequence.
         */
        final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The callback is never invoked, so code waiting on a script result would get nothing.
            scripts.add(script);
        }
    }

    @Test
    public void aboutShowsTitleAndVersionAndBackCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", about.topBar.getTopBar().getTitleView().getText().toString());
        assertEquals("V1.1", about.version.getText().toString());
        about.findViewById(R.id.topbar_right_btn).performClick();
        // isFinishing turns true once finish() runs, which shows the right button closes the
        // screen.
        assertTrue(about.isFinishing());
    }

    private PrivacyActivity privacy(Integer type) {
        Intent intent = new Intent();
        // null leaves the extra out, to check which page loads when no type is given.
        if (type != null) intent.putExtra("type", type);
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    private String loadedUrl(PrivacyActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void privacyPicksThePageByType() {
        // No type and type 0 both load privacy_policy.html; types 1 and 2 pick the other two
        // assets.
        assertEquals("file:///android_asset/privacy_policy.html", loadedUrl(privacy(null)));
        assertEquals("file:///android_asset/privacy_policy.html", loadedUrl(privacy(0)));
        assertEquals("file:///android_asset/vip.html", loadedUrl(privacy(2)));
        assertEquals("file:///android_asset/user_agreement.html", loadedUrl(privacy(1)));
    }

    @Test
    public void privacyFillsCompanyAndAppNameAfterLoad() throws IOException {
        PrivacyActivity activity = privacy(0);
        WebView webView = activity.webView;
        // Robolectric loads no real page, so onPageFinished is called by hand to trigger the
        // scripts.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, loadedUrl(activity));
        RecordingWebView shadow = (RecordingWebView) shadowOf(webView);
        assertEquals(List.of(
                "setCompany('" + activity.getString(R.string.companyname) + "')",
                "textModify('" + activity.getString(R.string.app_name) + "')"), shadow.scripts);
        for (String page : new String[]{"privacy_policy.html", "vip.html", "user_agreement.html"}) {
            String html = new String(activity.getAssets().open(page).readAllBytes(), StandardCharsets.UTF_8);
            // Every page must define both functions, so the scripts find their targets whichever
            // type is loaded.
            assertTrue(page, html.contains("function setCompany") && html.contains("function textModify"));
        }
    }
}
