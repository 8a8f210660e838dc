/*
 * Drives the language screens as real activities under Robolectric and follows the intents they
 * start, idling the main looper after each step. open builds the first screen.
 * pressNextAndCheckSaved clicks Next, checks the first-open prefs, the class of the next activity
 * and that the screen is finishing, then returns the intent for the next step. The tests that turn
 * off the dup screen write enable_language_dup before the first screen is built.
 */
package app.language

import ads.remoteconfig.SettingsStore
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.language.model.Language
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.elrino.aisupercam.ui.splash.SplashActivity
import com.velririo.tutorial.vsltemplate4.language.language1.VslTemplate4Language11Activity
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import org.junit.Assert.assertEquals
import settings.SettingsProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The first-open language screens: a pick on LFO1 hops to LFO2 with it (EnableLanguageDup on), where
 * Next saves it and opens the onboarding in that language; with the dup screen off, Next on LFO1 saves
 * the preselected language; after the onboarding, Next goes on to home.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageNextTest {
    /**
     * Runs everything queued on the main looper, so that queued work is done before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(intent: Intent? = null): LanguageActivity {
        val screen = Robolectric.buildActivity(VslTemplate4Language11Activity::class.java, intent).setup().get()
        idle()
        return screen
    }

    /**
     * opens defaults to the onboarding; the test for the home path passes CameraActivity instead.
     */
    private fun pressNextAndCheckSaved(screen: LanguageActivity, code: String, opens: String = VslTemplate4OnboardingActivity::class.java.name): Intent {
        screen.findViewById<View>(R.id.buttonLanguageNext).performClick()
        idle()
        val app = RuntimeEnvironment.getApplication()
        // Next must have set ARG_KEY_SHOW_LFO and stored the language code in this file, which is
        // named after the package with "_first_open" added.
        val prefs = app.getSharedPreferences(app.packageName + "_first_open", 0)
        assertTrue(prefs.getBoolean("ARG_KEY_SHOW_LFO", false))
        assertEquals(code, prefs.getString("ARG_KEY_SELECTED_LANGUAGE", null))
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(opens, next.component!!.className)
        assertTrue(screen.isFinishing)
        return next
    }

    @Test
    fun aPickOnTheFirstScreenHopsToTheSecondWhoseNextSavesItAndOpensOnboardingInIt() {
        val first = open()
        val list = first.findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
        // Measuring and laying out the list gives it rows, so the holder at position 1 exists to
        // be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Row 1 is clicked rather than the preselected first row, because only a change after the
        // default counts as a pick.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val chosen = first.selectionFlow.value.selectedLanguage!!
        val hop = shadowOf(first).nextStartedActivity
        // Only part of the class name is checked, so any matching class under language2 passes.
        assertTrue(hop.component!!.className.contains(".language2.VslTemplate4Language2"))
        @Suppress("DEPRECATION")
        assertEquals(chosen, hop.getParcelableExtra<Language>("ARG_LFO_ITEM"))
        assertTrue(first.isFinishing)

        @Suppress("UNCHECKED_CAST")
        val second = Robolectric.buildActivity(Class.forName(hop.component!!.className) as Class<LanguageActivity>, hop).setup().get()
        idle()
        // The second screen reports state 1; the first screen reports 0 in the next test.
        assertEquals(1, second.state)
        assertEquals(chosen, second.selectionFlow.value.selectedLanguage)
        val next = pressNextAndCheckSaved(second, chosen.code)

        val onboarding = Robolectric.buildActivity(VslTemplate4OnboardingActivity::class.java, next).create().get()
        // The onboarding is only created, and the first locale of its resource configuration
        // carries the chosen code.
        assertEquals(chosen.code, onboarding.resources.configuration.locales[0].language)
    }

    @Test
    fun withTheDupScreenOffNextOnTheFirstScreenSavesThePreselectedLanguage() {
        SettingsStore.getFirstOpenPrefs().edit().putBoolean("enable_language_dup", false).commit()
        val first = open()
        val preselected = first.selectionFlow.value.selectedLanguage!!
        assertEquals(0, first.state)
        pressNextAndCheckSaved(first, preselected.code)
    }

    @Test
    fun afterTheOnboardingNextGoesOnToHome() {
        SettingsStore.getFirstOpenPrefs().edit().putBoolean("enable_language_dup", false).commit()
        // With the onboarding turned off, Next is expected to open CameraActivity.
        SettingsProvider.getInstance().preferences().edit().putBoolean("ARG_KEY_SHOW_ONBOARDING", false).commit()
        // The splash, which the app starts first, hands AppStartManager the start callback.
        Robolectric.buildActivity(SplashActivity::class.java).create()
        val first = open()
        // CameraActivity is passed as the expected next screen in place of the onboarding.
        pressNextAndCheckSaved(first, first.selectionFlow.value.selectedLanguage!!.code, CameraActivity::class.java.name)
    }
}
