// Replacement for XXPermissions' result callback (not served).
package g.c.a;

import java.util.List;

public interface e_2 {
    /** Granted permissions; all is true when every requested one is granted. */
    void a(List<String> permissions, boolean all);

    /** Denied permissions. */
    void b(List<String> permissions, boolean never);
}
