/*
 * Covers the smaller screens: feedback submit, the article page fetched over HTTP and cleaned
 * before display, and the photo preview opened by path. It also checks that banners and
 * interstitial steps are skipped when ads are off. Work done on background threads is waited for
 * with await, which sleeps and idles the main looper until a condition holds. AdConfig.adDisabled
 * is static and is turned back on after each test.
 */
package com.zentevia.vsco.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.zentevia.vsco.MainActivity;
import com.zentevia.vsco.R;
import com.zentevia.vsco.ViewIds;
import com.zentevia.vsco.ad.AdConfig;
import com.zentevia.vsco.entity.ArticleModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void adsOn() {
        AdConfig.adDisabled = false;
    }

    /** Idles the main looper until done holds, giving background threads time to post. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep, about 5 s. If done still does not hold, the final
        // assert fails the test.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Puts one Serializable extra. Plain Strings work too, since String is Serializable.
     */
    private static <T extends Activity> T start(Class<T> type, String key, Serializable value) {
        Intent intent = new Intent().putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void feedbackSubmitToastsClearsAndCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.etContent.setText("bug");
        feedback.btnSubmit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A single idle is expected to be enough for submitting to toast, empty the text box and
        // finish the screen.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", feedback.etContent.getText().toString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void articleShowsCleanedContentOrFailureToast() throws Exception {
        byte[] page = ("<html><body><p>outside</p><div class=\"single-content\"><p>text</p>"
                + "<img style=\"width:9px\" src=\"a.png\"><a href=\"http://x/\">link</a>"
                + "<div class=\"reply-read\">reply</div></div></body></html>").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back when the article url is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        ArticleModel model = new ArticleModel();
        model.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.html";
        ShadowWebView web = shadowOf(start(ArticleDetailActivity.class, "model", model).webView);
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        // Only the inner HTML of the single-content div is expected. The outside paragraph and the
        // reply-read div are dropped, the image's style is replaced by width 100% and height auto,
        // and the link loses its href. Newlines are stripped before comparing.
        assertEquals("<p>text</p><img src=\"a.png\" width=\"100%\" height=\"auto\"><a>link</a>",
                web.getLastLoadDataWithBaseURL().data.replace("\n", ""));

        // With the server stopped, the same url fails to load and the failure toast is expected.
        // await waits for a toast because the load runs off the main thread.
        server.stop(0);
        start(ArticleDetailActivity.class, "model", model);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("加载失败，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewShowsThePathOrClosesWithoutOne() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        // An 8×8 PNG in the cache folder gives the preview a real file to decode.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PreviewPhotoActivity preview = start(PreviewPhotoActivity.class, "path", file.getPath());
        await(() -> ((ImageView) preview.findViewById(ViewIds.photoView)).getDrawable() != null);
        // An empty path and a missing path extra both make the screen finish.
        assertTrue(start(PreviewPhotoActivity.class, "path", "").isFinishing());
        assertTrue(Robolectric.buildActivity(PreviewPhotoActivity.class).setup().get().isFinishing());
    }

    @Test
    public void adsOffAddNoBannerAndRunTheFollowUpAtOnce() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With ads on, the banner container holds one view once the posted load has run. With ads
        // off it stays empty.
        assertEquals(1, feedback.bannerView.getChildCount());

        AdConfig.adDisabled = true;
        feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, feedback.bannerView.getChildCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount());
        main.findViewById(R.id.qib1).performClick();
        // The tap queues the click debounce reset, then openCamera's own post; with ads on the
        // second task would be the interstitial load instead.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(CameraActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
