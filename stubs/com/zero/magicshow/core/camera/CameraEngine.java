// Stand-in for the MagicShow camera device class (not served): focus does nothing, the zoom is
// recorded. Setting the listener opens the device camera through Camera.open() and hands it to
// the listener; releaseCamera releases it.
package com.zero.magicshow.core.camera;

import android.hardware.Camera;

public class CameraEngine {

    public interface CameraListener {
        void onCameraOpened(Camera camera);
    }

    public static int zoom;

    private static Camera camera;

    public static void focus() {
    }

    public static void releaseCamera(boolean release) {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public static void setCameraListener(CameraListener listener) {
        camera = Camera.open();
        listener.onCameraOpened(camera);
    }

    public static void setZoom(int value) {
        zoom = value;
    }
}
