/*
 * Opens an app-private SharedPreferences file through the application context, named by passing
 * the package name and a fixed suffix to LG.k.
 */
package app.beautify2

import android.content.Context
import android.content.SharedPreferences

import com.google.android.gms.internal.ads.LG

class TemplatePrefs(context: Context) {
    val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences(LG.k(context.packageName, "_beautify_template_pref"), Context.MODE_PRIVATE)
}
