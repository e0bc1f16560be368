// Stand-in for the MagicShow context holder (not served).
package g.e.a.g.c;

import android.content.Context;

public class f_2 {
    public static Context a;
}
