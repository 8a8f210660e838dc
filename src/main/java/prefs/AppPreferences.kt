package prefs

import android.content.Context
import android.content.SharedPreferences

/** The fitting module's preferences: counters of generations, free times and reward flags. */
class AppPreferences(private val context: Context) {
    fun preferences(): SharedPreferences =
        context.getSharedPreferences("fitting_preferences", Context.MODE_PRIVATE)

    /** The same preferences under the name the screens' base reads them by. */
    fun sharedPreferences(): SharedPreferences = preferences()
}
