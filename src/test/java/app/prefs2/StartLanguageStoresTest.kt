package app.prefs2

import com.elrino.aisupercam.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.HashUtils
import vslprefs.VslPrefs

/**
 * The start callback (beautify.ActionDispatcher kind 3) stores the pending language in the app's
 * preferences and in VslPrefs "so the two stores agree"; these are the stores it writes.
 */
@RunWith(RobolectricTestRunner::class)
class StartLanguageStoresTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun theLanguageIsEnglishUntilOneIsChosen() {
        assertEquals("en", AppPrefs(app).languageCode)
        assertEquals("en", VslPrefs.vslSharePref.getLanguageCode())
    }

    @Test
    fun aChosenLanguageWrittenToBothStoresIsReadBackByTheAppAndTheCamera() {
        AppPrefs(app).languageCode = "pt-BR"
        HashUtils.putString(VslPrefs.vslSharePref.prefs, "sharePref", "language_code", "pt-BR")
        // a new AppPrefs reads the same file, so every screen sees the stored choice
        assertEquals("pt-BR", AppPrefs(app).languageCode)
        assertEquals("pt-BR", VslPrefs.vslSharePref.getLanguageCode())
    }
}
