package app.android

import android.content.SharedPreferences

/** The app's dependency component: its preference module gives the shared preferences. */
interface AppComponent {
    fun preferenceModule(): PreferenceModule
}

interface PreferenceModule {
    fun sharePref(): SharedPreferences
}
