/*
 * Opens a private preferences file named after the app package, with _beautify_pref added, and
 * returns the stored API key, or empty if unset.
 */
package settings2

import android.content.Context
import repository.SharedPrefRepository

class BeautifyPrefs(context: Context) : SharedPrefRepository  {

    override val prefs = context.applicationContext.getSharedPreferences(
        "${context.applicationContext.packageName}_beautify_pref", Context.MODE_PRIVATE
    )


    override fun getApiKey(): String {
        return prefs.getString("service_api_key", "") ?: ""
    }

}
