/*
 * Drives CameraActivity and PhotoActivity under Robolectric. Each test starts a screen with chosen
 * permissions, taps real views, and checks four things: the camera view, the bars around the
 * preview, the captured bitmap and the saved files. MagnifierActivityTest imports start and tap
 * from here, so changing those helpers changes both test classes. The shot travels from the camera
 * screen to the photo screen through the static PhotoHolder.bitmap, and the tests read the shot
 * there.
 */
package com.zentevia.vsco.activty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentevia.vsco.App;
import com.zentevia.vsco.R;
import com.zentevia.vsco.util.PhotoHolder;
import com.zero.magicshow.core.filter.utils.MagicFilterType;
import com.zero.magicshow.core.widget.MagicCameraView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Permission names passed to start. They are granted before the activity is built, so the
     * activity finds them already held.
     */
    static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    static final String CAMERA = "android.permission.CAMERA";
    /** Robolectric's default screen, in pixels. */
    static final int W = 320, H = 470;

    /**
     * Grants the permissions on the shadow application first, because the activity looks at them
     * during setup. It then takes the activity through create, start and resume, and idles so that
     * posted work such as adding the camera view has run before the test looks.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent, String... granted) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Advances the main looper's clock by 500 ms. This runs both the tasks already queued and the
     * delayed tasks that fall due in that span. Every tap goes through this method.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the list item or popup action labelled text. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Taps the parent of the first match, since the match is the label inside the clickable
        // item. With no match, get(0) throws IndexOutOfBoundsException and the test fails.
        tap((View) found.get(0).getParent());
    }

    static void menu(Activity activity, int button, String action) {
        tap(activity.findViewById(button));
        // The popup is found as the application's latest popup window. So the button tap just
        // before must be the one that opened it.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), action);
    }

    /**
     * Returns, in this order, top visibility, top height, bottom visibility and bottom height,
     * which is the shape the ratio assertions compare against.
     */
    static int[] bars(Activity activity) {
        View top = activity.findViewById(R.id.v_main_top), bottom = activity.findViewById(R.id.v_main_bottom);
        return new int[]{top.getVisibility(), top.getLayoutParams().height, bottom.getVisibility(), bottom.getLayoutParams().height};
    }

    @Test
    public void stickersFiltersRatioAndCountdown() {
        // The filterType extra picks the filter the camera view starts with.
        CameraActivity camera = start(CameraActivity.class,
                new Intent().putExtra("filterType", MagicFilterType.SUNRISE), STORAGE, CAMERA);
        // The camera preview is expected to be the first child of fl_camera.
        MagicCameraView view = (MagicCameraView) ((ViewGroup) camera.findViewById(R.id.fl_camera)).getChildAt(0);
        assertEquals(MagicFilterType.SUNRISE, view.filterType);
        tap(camera.findViewById(R.id.ll_filter), "WARM");
        assertEquals(MagicFilterType.WARM, view.filterType);

        tap(camera.findViewById(R.id.qib_sticker));
        tap(((RecyclerView) camera.findViewById(R.id.recycler_sticker)).getChildAt(0));
        // StickerView keeps its stickers in a private list.
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(camera.findViewById(R.id.sticker_view), "bitmaps")).size());

        menu(camera, R.id.qib_ratio, "4:3");
        // 4:3 on the 320×470 screen: with integer division the preview is 320 / 3 * 4 = 106 * 4 =
        // 424 high. The top bar is therefore 0 and the bottom bar takes 470 - 424 = 46.
        assertArrayEquals(new int[]{View.VISIBLE, 0, View.VISIBLE, H - W / 3 * 4}, bars(camera));
        menu(camera, R.id.qib_ratio, "1:1");
        // 1:1: a 320 square below a 90-pixel top bar leaves 470 - 320 - 90 = 60 for the bottom
        // bar.
        assertArrayEquals(new int[]{View.VISIBLE, 90, View.VISIBLE, H - W - 90}, bars(camera));
        menu(camera, R.id.qib_ratio, "9:16");
        // 9:16 hides both bars, but their heights are expected to stay at the 1:1 values of 90 and
        // 60. Only visibility changes.
        assertArrayEquals(new int[]{View.GONE, 90, View.GONE, H - W - 90}, bars(camera));

        // Each countdown choice shows its seconds in tv_countdown. "0s" is expected to clear the
        // text rather than show 0.
        for (String seconds : new String[]{"3", "5", "10", "0"}) {
            menu(camera, R.id.qib_countdown, seconds + "s");
            assertEquals(seconds.equals("0") ? "" : seconds,
                    ((TextView) camera.findViewById(R.id.tv_countdown)).getText().toString());
        }
    }

    static int saved() {
        // Counts the files in the app's picture folder. list() returns null when the folder does
        // not exist, so this throws instead of giving 0.
        return new File(App.getContext().getPicturePath()).list().length;
    }

    /**
     * With no ratio chosen, the shot covers the whole 320×470 screen. Saving writes one file and
     * hands its path to the media scanner. Done after a save finishes without writing again. Done
     * on a fresh photo screen saves a second file and shows the success toast.
     */
    @Test
    public void shotIsCutAndOpensPhotoScreenThatSavesOnce() {
        CameraActivity camera = start(CameraActivity.class, new Intent(), STORAGE, CAMERA);
        tap(camera.findViewById(R.id.qib_photograph));
        Intent shown = shadowOf(camera).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(W, PhotoHolder.bitmap.getWidth());
        assertEquals(H, PhotoHolder.bitmap.getHeight());

        // Started with the intent the camera sent. No permissions are passed here, but those
        // granted at the start of this test are still held.
        PhotoActivity photo = start(PhotoActivity.class, shown);
        tap(photo.findViewById(R.id.btn_save));
        assertEquals(1, saved());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(
                new File(App.getContext().getPicturePath()).listFiles()[0].getPath()));
        tap(photo.findViewById(R.id.btn_done));
        assertEquals(1, saved());
        assertTrue(photo.isFinishing());

        photo = start(PhotoActivity.class, shown);
        tap(photo.findViewById(R.id.btn_done));
        assertEquals(2, saved());
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.isFinishing());

        // The cuts keep the sticker: Robolectric's bitmaps record what was drawn on them.
        tap(camera.findViewById(R.id.qib_sticker));
        tap(((RecyclerView) camera.findViewById(R.id.recycler_sticker)).getChildAt(0));
        menu(camera, R.id.qib_ratio, "4:3");
        tap(camera.findViewById(R.id.qib_photograph));
        // After 4:3 the shot is cut to the preview area, 320 / 3 * 4 = 424 pixels high.
        assertEquals(W / 3 * 4, PhotoHolder.bitmap.getHeight());
        assertTrue(shadowOf(PhotoHolder.bitmap).getDescription().contains("sticker1"));
        menu(camera, R.id.qib_ratio, "1:1");
        tap(camera.findViewById(R.id.qib_photograph));
        // 1:1 cuts a 320×320 square.
        assertEquals(W, PhotoHolder.bitmap.getHeight());
        assertEquals(W, PhotoHolder.bitmap.getWidth());
        assertTrue(shadowOf(PhotoHolder.bitmap).getDescription().contains("sticker1"));
    }

    @Test
    public void backHidesPanelsFirstAndDeniedOrMissingPhotoStops() {
        CameraActivity camera = start(CameraActivity.class, new Intent(), STORAGE, CAMERA);
        tap(camera.findViewById(R.id.qib_sticker));
        tap(camera.findViewById(R.id.qib_filter));
        // The first back closes only the sticker panel; the filter panel stays visible.
        camera.onBackPressed();
        idle();
        assertEquals(View.GONE, camera.findViewById(R.id.ll_sticker).getVisibility());
        assertEquals(View.VISIBLE, camera.findViewById(R.id.ll_filter).getVisibility());
        camera.onBackPressed();
        idle();
        assertEquals(View.GONE, camera.findViewById(R.id.ll_filter).getVisibility());
        assertFalse(camera.isFinishing());
        // With no panel open, back finishes the activity.
        camera.onBackPressed();
        assertTrue(camera.isFinishing());

        // Camera permission is withdrawn so the new activity has to ask. Robolectric does not
        // answer permission requests, so the denial is delivered by hand with the request code the
        // activity used.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        camera = start(CameraActivity.class, new Intent());
        camera.onRequestPermissionsResult(shadowOf(camera).getLastRequestedPermission().requestCode,
                new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // After a denial no camera view is added to fl_camera.
        assertEquals(0, ((ViewGroup) camera.findViewById(R.id.fl_camera)).getChildCount());

        // Cleared because the field is static and may still hold a shot from another test. Without
        // a photo, the screen is expected to finish with the failure toast.
        PhotoHolder.bitmap = null;
        assertTrue(start(PhotoActivity.class, new Intent()).isFinishing());
        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
    }
}
