// Replacement for Anko's startActivity helper (not served): hands on to org.jetbrains.anko.c.a.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    org.jetbrains.anko.c.a.c(this, T::class.java, params)
