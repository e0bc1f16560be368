// Replacement for Anko's internal intent helper (not served): starts an activity with the pairs
// as extras (Serializable values; others are skipped).
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public class AnkoInternals {

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, Object>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, Object> pair : params) {
            // Strings, boxed numbers and booleans are Serializable too, and read back by type.
            if (pair.getSecond() instanceof Serializable) {
                // Anko also puts Parcelables and throws for unsupported values instead of skipping
                // them.
                intent.putExtra(pair.getFirst(), (Serializable) pair.getSecond());
            }
        }
        context.startActivity(intent);
    }
}
