// Replacement for Anko's internal intent helper (not served): starts an activity with the pairs
// as extras.
package org.jetbrains.anko.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public class a {

    public static void c(Context context, Class<? extends Activity> activity, Pair<String, Object>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, Object> pair : params) {
            Object value = pair.getSecond();
            if (value instanceof String) {
                intent.putExtra(pair.getFirst(), (String) value);
            } else if (value instanceof Integer) {
                intent.putExtra(pair.getFirst(), (int) (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(pair.getFirst(), (long) (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(pair.getFirst(), (boolean) (Boolean) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(pair.getFirst(), (Serializable) value);
            }
        }
        context.startActivity(intent);
    }
}
