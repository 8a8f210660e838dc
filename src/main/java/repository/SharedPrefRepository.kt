package repository

import android.content.SharedPreferences

/**
 * The beautify feature's preferences (settings2/BeautifyPrefs): the stored beauty style list under
 * "beauty_style" and the AI service key under "service_api_key" ("" when none).
 */
interface SharedPrefRepository {
    val prefs: SharedPreferences

    fun getApiKey(): String
}
