// Stand-in for the MagicShow camera device class (not served): focus does nothing, the zoom is
// recorded. Registering a listener opens the device camera through Camera.open() and hands it to
// the listener; release (j) releases it.
package g.e.a.h.c;

import android.hardware.Camera;

public class a {

    public interface b {
        /** The camera is open. */
        void a(Camera camera);
    }

    public static int zoom;

    private static Camera camera;

    /** Focus. */
    public static void a() {
    }

    /** Release. */
    public static void j(boolean release) {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public static void l(b listener) {
        camera = Camera.open();
        listener.a(camera);
    }

    /** Zoom. */
    public static void t(int value) {
        zoom = value;
    }
}
