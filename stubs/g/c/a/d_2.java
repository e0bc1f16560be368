// Replacement for XXPermissions' default denial handling (not served): does nothing.
package g.c.a;

import java.util.List;

public class d_2 {
    public static void a(e_2 callback, List<String> permissions, boolean never) {
    }
}
