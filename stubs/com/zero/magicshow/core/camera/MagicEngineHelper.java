// Stand-in for the MagicShow camera helper (not served): no camera device; it records the
// camera id and flash state.
package com.zero.magicshow.core.camera;

public class MagicEngineHelper {
    /** 0 back camera, 1 front camera. */
    public static int cameraId;
    public static boolean flashOn;

    public static void focus() {
    }

    public static void openFlash() {
        flashOn = true;
    }

    public static void closeFlash() {
        flashOn = false;
    }

    public static void switchCamera() {
        cameraId = cameraId == 0 ? 1 : 0;
    }
}
