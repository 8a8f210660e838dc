/*
 * Checks two preference wrappers against the SharedPreferences files they write, reading the files
 * back through Context so the file names and keys are pinned. AppPrefs is checked for its defaults
 * and for a written language surviving into a fresh instance. ClothesPrefs is checked for storing
 * hair and outfit failure counts under separate keys.
 */
package app.prefs2

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.prefs3.ClothesPrefs
import com.elrino.aisupercam.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppPrefsTest {
    /**
     * The cast throws if the runner's application is not App.
     */
    private val app: App = RuntimeEnvironment.getApplication() as App

    @Test
    fun languageDefaultsToEnglishAndKeepsTheChosenCode() {
        val prefs = AppPrefs(app)
        assertEquals("en", prefs.languageCode)
        // no failure count stored yet: 3
        assertEquals(3, prefs.failedTimes)
        prefs.languageCode = "vi"
        // A fresh instance is read so the value must come from storage, not from a field of the
        // first object.
        assertEquals("vi", AppPrefs(app).languageCode)
        // the file is the package name with "_pref"
        val file = app.getSharedPreferences(app.packageName + "_pref", Context.MODE_PRIVATE)
        assertEquals("vi", file.getString("language_code", null))
    }

    @Test
    fun hairAndOutfitFailureCountsAreKeptApartInTheClothesFile() {
        val prefs = ClothesPrefs(app)
        prefs.saveHairGenFailureCount(2)
        prefs.saveOutfitGenFailureCount(5)
        val file = app.getSharedPreferences(app.packageName + "_clothes_pref", Context.MODE_PRIVATE)
        // With 0 as the fallback and 2 and 5 as the stored values, a missing or swapped key fails
        // one of these asserts.
        assertEquals(2, file.getInt("count_number_hair_gen_failure", 0))
        assertEquals(5, file.getInt("count_number_outfit_gen_failure", 0))
    }
}
