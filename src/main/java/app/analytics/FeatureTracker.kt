package app.analytics

import android.content.Context
import android.content.SharedPreferences
import app.context.AppContext

/** The feature the user chose ("feature_name", kept in the app's preferences) and the SDK version the events carry. */
object FeatureTracker {
    class Preferences(val sharedPreferences: SharedPreferences)

    val preferences: Lazy<Preferences> = lazy {
        val context = AppContext.get()
        Preferences(context.getSharedPreferences(context.packageName + "_pref", Context.MODE_PRIVATE))
    }

    const val sdkVersion = "1.3.2-alpha07"

    fun featureName(): String = preferences.value.sharedPreferences.getString("feature_name", "") ?: ""
}
