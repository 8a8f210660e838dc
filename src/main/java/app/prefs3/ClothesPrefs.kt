/*
 * Opens a private SharedPreferences file named after the app's package and stores hair and outfit
 * generation failure counts in it through HashUtils.
 */
package app.prefs3

import android.content.Context
import android.content.SharedPreferences
import com.elrino.aisupercam.App
import util.HashUtils

class ClothesPrefs(context: App) {

    /**
     * Assigned once in init from the application context rather than from the passed object
     * itself.
     */
    val prefs: SharedPreferences

    /** The same preferences under the name the splash's remote config sync writes them by. */
    val sharePref: SharedPreferences get() = prefs

    init {
        val packageName = context.applicationContext.packageName
        // For package a.b the file name is a.b_clothes_pref.
        val compName = "${packageName}_clothes_pref"
        prefs = context.applicationContext.getSharedPreferences(compName, Context.MODE_PRIVATE)
    }

    fun saveHairGenFailureCount(count: Int) =
        HashUtils.putInt(prefs, "sharePref", "count_number_hair_gen_failure", count)

    fun saveOutfitGenFailureCount(count: Int) =
        HashUtils.putInt(prefs, "sharePref", "count_number_outfit_gen_failure", count)
}
