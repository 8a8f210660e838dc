package sharedpref

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's shared preferences file "sharePref" (the name the erase screen writes its failure
 * counter under). The AI service reads its api key from it, the erase screen its free-use counters
 * and reward flags.
 */
class AppSharedPref(val prefs: SharedPreferences) {
    constructor(context: Context) : this(context.getSharedPreferences("sharePref", Context.MODE_PRIVATE))

    val sharePref: SharedPreferences get() = prefs
}
