// Replacement for XXPermissions' request builder (not served): checks the permissions and asks
// the system for the missing ones through the activity's result registry.
package g.c.a;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class k_2 {
    public static boolean checkMode;
    private static int nextKey;

    private final Context context;
    private String[] permissions;

    private k_2(Context context) {
        this.context = context;
    }

    public static k_2 l(Context context) {
        return new k_2(context);
    }

    public static void i(boolean mode) {
        checkMode = mode;
    }

    public static boolean d(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public k_2 g(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void h(e_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            (d(context, new String[]{permission}) ? granted : missing).add(permission);
        }
        if (missing.isEmpty()) {
            callback.a(granted, true);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) context).getActivityResultRegistry().register(
                "k_2#" + nextKey++, new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> denied = new ArrayList<>();
                    for (String permission : missing) {
                        (Boolean.TRUE.equals(result.get(permission)) ? granted : denied).add(permission);
                    }
                    if (!granted.isEmpty()) {
                        callback.a(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        callback.b(denied, false);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
