/*
 * Tests BaseActivity through FirstOpenScreen, a minimal subclass that uses a platform list layout
 * and settings from SettingsProvider. start stores or removes the saved language before the
 * activity is built, so the locale it gets reflects that value. The tests also cover back handling
 * and the first-open flags in the same prefs.
 */
package app.base

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import settings.SettingsProvider

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /**
     * initViews records whether text1 is found, which shows the layout was set before the hook
     * ran.
     */
    class FirstOpenScreen : BaseActivity() {
        var viewsReady = false
        override fun getLayoutId() = android.R.layout.simple_list_item_1
        override fun initViews() {
            viewsReady = findViewById<android.view.View>(android.R.id.text1) != null
        }
        override fun getSettingsProvider() = SettingsProvider.getInstance()
    }

    private fun start(language: String?): FirstOpenScreen {
        val prefs = SettingsProvider.getInstance().getPreferences().edit()
        // A null language removes the key, which tests the default.
        if (language == null) prefs.remove("ARG_KEY_SELECTED_LANGUAGE") else prefs.putString("ARG_KEY_SELECTED_LANGUAGE", language)
        // commit() stores the value synchronously before the activity is created.
        prefs.commit()
        return Robolectric.buildActivity(FirstOpenScreen::class.java).setup().get()
    }

    @Test
    fun savedLanguageSetsTheScreenLocaleWithItsRegion() {
        // The stored tag "pt-BR" is expected to yield language "pt" and country "BR".
        val screen = start("pt-BR")
        val locale = screen.resources.configuration.locales[0]
        assertEquals("pt", locale.language)
        assertEquals("BR", locale.country)
        assertTrue(screen.viewsReady)
    }

    @Test
    fun noSavedLanguageMeansEnglish() {
        assertEquals("en", start(null).resources.configuration.locales[0].language)
    }

    @Test
    fun backDoesNotLeaveAFirstOpenScreen() {
        val screen = start("en")
        screen.onBackPressedDispatcher.onBackPressed()
        // Back goes through the dispatcher. The activity not finishing means the base consumes the
        // press.
        assertFalse((screen as Activity).isFinishing)
    }

    @Test
    fun languageAndOnboardingShowUntilTheirFlagsAreStored() {
        val settings = SettingsProvider.getInstance()
        // With fresh prefs, both screens are due.
        assertTrue(settings.shouldShowLanguage())
        assertTrue(settings.shouldShowOnboarding())
        // ARG_KEY_SHOW_LFO true hides the language screen, and ARG_KEY_SHOW_ONBOARDING false hides
        // onboarding. With both set, isFirstOpen is false.
        settings.getPreferences().edit().putBoolean("ARG_KEY_SHOW_LFO", true)
            .putBoolean("ARG_KEY_SHOW_ONBOARDING", false).commit()
        assertFalse(settings.shouldShowLanguage())
        assertFalse(settings.shouldShowOnboarding())
        assertFalse(settings.isFirstOpen())
    }
}
