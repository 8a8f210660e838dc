package app.ads7

import android.content.Context
import android.content.SharedPreferences
import settings.SettingsProvider

/**
 * The ad preferences: the time of the last interstitial dismissed, in the same file and key the
 * interstitial interval check of app.ads6.AdManager reads.
 */
class AppPrefs private constructor(private val prefs: SharedPreferences) {

    fun putLastAdsTimestamp(timeMillis: Long) {
        prefs.edit().putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", timeMillis).apply()
    }

    companion object {
        @Volatile
        private var instance: AppPrefs? = null

        @JvmStatic
        fun getInstance(): AppPrefs = instance ?: synchronized(this) {
            instance ?: AppPrefs(
                SettingsProvider.application.getSharedPreferences("velririo_ad_pref", Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
