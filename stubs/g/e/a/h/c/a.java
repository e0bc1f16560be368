// Stand-in for the MagicShow camera device class (not served): focus, release and listener do
// nothing; the zoom is recorded.
package g.e.a.h.c;

public class a {

    public interface b {
    }

    public static int zoom;

    /** Focus. */
    public static void a() {
    }

    /** Release. */
    public static void j(boolean release) {
    }

    public static void l(b listener) {
    }

    /** Zoom. */
    public static void t(int value) {
        zoom = value;
    }
}
