/*
 * Robolectric tests that drive MainActivity through clicks and check the page, icon or screen each
 * click produces. The open helper clicks, lets a second of posted work run, then pops the next
 * started activity, so each call sees what that click opened.
 */
package com.zentevia.vsco;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.vsco.activty.AboutActivity;
import com.zentevia.vsco.activty.ArticleDetailActivity;
import com.zentevia.vsco.activty.CameraActivity;
import com.zentevia.vsco.activty.FeedbackActivity;
import com.zentevia.vsco.activty.MagnifierActivity;
import com.zentevia.vsco.activty.MirrorActivity;
import com.zentevia.vsco.activty.PrivacyActivity;
import com.zentevia.vsco.ad.AdConfig;
import com.zentevia.vsco.entity.ArticleModel;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void start() {
        // AdConfig fields are static, so the flag is reset before each build instead of carrying
        // over from an earlier test.
        AdConfig.adDisabled = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int icon(ImageView view) {
        // Returns the resource id the image's drawable was created from, so tabs can be compared
        // by their icon id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Clicks a view and returns the screen it opens. */
    private Intent open(View view) {
        view.performClick();
        // A second of looper time lets delayed work posted by the click run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextStartedActivity removes the intent it returns, so repeated open calls never see
        // the same start twice.
        return shadowOf(main).getNextStartedActivity();
    }

    private void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void tabsSwitchPagesAndIconsAboveTheBanner() {
        // One child means the banner ad view was added to its container during setup.
        assertEquals(1, main.bannerView.getChildCount());
        main.qib3.performClick();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(R.mipmap.tab1_nor, icon(main.qib2));
        assertEquals(R.mipmap.tab2_sel, icon(main.qib3));
        // Time passes between the two taps so the first tap's posted work finishes before the
        // second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.qib2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(R.mipmap.tab1_sel, icon(main.qib2));
        assertEquals(R.mipmap.tab2_nor, icon(main.qib3));
    }

    @Test
    public void cameraButtonOpensCameraOncePermitted() {
        // Both permissions are granted up front so the permission request succeeds and the camera
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        assertOpens(CameraActivity.class, open(main.qib1));
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        RecyclerView filters = main.findViewById(R.id.recycler_home_filter);
        Intent camera = open(filters.getChildAt(2));
        assertOpens(CameraActivity.class, camera);
        // Row 2 must carry the third MagicFilterType value, which ties the order of FILTER_TYPES
        // to the enum's order at that index.
        assertEquals(MagicFilterType.values()[2], camera.getSerializableExtra("filterType"));
        assertOpens(MirrorActivity.class, open(main.findViewById(R.id.tv_mirror)));
        assertOpens(MagnifierActivity.class, open(main.findViewById(R.id.tv_magnifier)));
        RecyclerView articles = main.findViewById(R.id.recycler_article);
        Intent article = open(articles.getChildAt(0));
        assertOpens(ArticleDetailActivity.class, article);
        // The first article's relative path is joined to server_url, the same way HomeFrament
        // builds it.
        assertEquals(main.getString(R.string.server_url) + "articles/1.html",
                ((ArticleModel) article.getSerializableExtra("model")).url);
    }

    @Test
    public void settingEntriesOpenTheirScreens() {
        main.qib3.performClick();
        assertOpens(AboutActivity.class, open(main.findViewById(R.id.tv_about)));
        assertOpens(FeedbackActivity.class, open(main.findViewById(R.id.tv_feedback)));
        Intent privacy = open(main.findViewById(R.id.tv_privacy));
        assertOpens(PrivacyActivity.class, privacy);
        // A default of -1 makes a missing extra fail this check.
        assertEquals(0, privacy.getIntExtra("type", -1));
        assertEquals(1, open(main.findViewById(R.id.tv_agreement)).getIntExtra("type", -1));
    }
}
