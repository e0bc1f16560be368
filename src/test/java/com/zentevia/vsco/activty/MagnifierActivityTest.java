/*
 * Drives MagnifierActivity with the helpers from CameraActivityTest. One test moves the zoom seek
 * bar and captures a photo. The other toggles the torch, whose work finishes off the main thread,
 * so awaitLevel has to poll for it. Zoom is read back from the static CameraEngine.zoom, and the
 * flash mode from the activity's opened camera.
 */
package com.zentevia.vsco.activty;

import static com.zentevia.vsco.activty.CameraActivityTest.CAMERA;
import static com.zentevia.vsco.activty.CameraActivityTest.start;
import static com.zentevia.vsco.activty.CameraActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentevia.vsco.R;
import com.zero.magicshow.core.camera.CameraEngine;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MagnifierActivityTest {

    @Test
    public void zoomReachesEngineAndCaptureOpensPreview() {
        // Capture writes a file, so the storage permissions are granted as well as the camera.
        MagnifierActivity magnifier = start(MagnifierActivity.class, new Intent(), CAMERA,
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ((SeekBar) magnifier.findViewById(R.id.seek_bar)).setProgress(25);
        // Progress 25 is expected to show "2x" and to reach the engine unchanged as zoom 25.
        assertEquals("2x", ((TextView) magnifier.findViewById(R.id.tv_zoom)).getText().toString());
        assertEquals(25, CameraEngine.zoom);

        tap(magnifier.findViewById(R.id.iv_capture));
        Intent preview = shadowOf(magnifier).getNextStartedActivity();
        assertEquals(PreviewPhotoActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the capture as a path extra, and the file must already exist when that
        // screen is started.
        assertTrue(new File(preview.getStringExtra("path")).isFile());
    }

    @Test
    public void torchTapsSwitchTheOpenedCamerasFlash() throws InterruptedException {
        MagnifierActivity magnifier = start(MagnifierActivity.class, new Intent(), CAMERA);
        ImageView torch = magnifier.findViewById(R.id.iv_magnifier2);
        // Clicked without the shared tap helper, since that helper only idles the looper and the
        // toggle's result arrives from another thread.
        torch.performClick();
        // The first tap should give icon level 1 and flash mode torch; the second should give
        // level 2 and off.
        awaitLevel(torch, 1);
        assertEquals("torch", MagnifierActivity.getCamera(magnifier).getParameters().getFlashMode());
        torch.performClick();
        awaitLevel(torch, 2);
        assertEquals("off", MagnifierActivity.getCamera(magnifier).getParameters().getFlashMode());
    }

    /** The toggle runs on its own thread and posts the icon level back to the main thread. */
    private static void awaitLevel(ImageView torch, int level) throws InterruptedException {
        // Up to 200 rounds of a 10 ms sleep and a looper idle, about 2 s in all. The loop ends
        // early once the level matches. On timeout, the final assert reports the level actually
        // reached.
        for (int i = 0; i < 200 && torch.getDrawable().getLevel() != level; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(level, torch.getDrawable().getLevel());
    }
}
