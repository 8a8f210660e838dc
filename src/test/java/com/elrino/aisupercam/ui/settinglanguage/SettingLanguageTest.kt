/*
 * Follows the launcher intent through SplashActivity, CameraActivity and SettingActivity to
 * SettingLanguageActivity. Each screen is built from the intent the one before it started, as
 * found by next(). Seeded first-open flags send the launch down the returning user's path. After
 * the French row is tapped, the test checks the choice in both preference stores, the relabelled
 * title and RESULT_OK. It then hands the settings result back to home by hand and checks home's
 * labels in French, setting the default Locale back to US afterwards.
 */
package com.elrino.aisupercam.ui.settinglanguage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs2.AppPrefs
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.elrino.aisupercam.ui.setting.SettingActivity
import com.elrino.aisupercam.ui.splash.SplashActivity
import cameraui.ActivityCameraBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shareprefs.SharePrefHolder
import java.time.Duration
import java.util.Locale

/**
 * From the launcher (a returning user) to home, its settings and the language screen: the first-open
 * list shows with the saved language checked; a tapped language is saved where the first-open choice
 * is (AppPrefs and the camera preferences), and back on home the labels come up in it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingLanguageTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * Tries 60 times, idling a second each time, and takes the activity's own next started intent
     * or else the application's. It throws if none appears.
     */
    private fun next(from: Activity): Intent {
        repeat(60) {
            idle()
            (shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { return it }
        }
        throw AssertionError("nothing started")
    }

    @After
    fun resetLocale() = Locale.setDefault(Locale.US)

    @Test
    fun aLanguageChosenInSettingsIsSavedAndRelabelsHome() {
        // Marks the first-open language list as shown and onboarding as not shown, so the launch
        // follows the returning-user path to home.
        app.getSharedPreferences(app.packageName + "_first_open", 0).edit()
            .putBoolean("ARG_KEY_SHOW_LFO", true).putBoolean("ARG_KEY_SHOW_ONBOARDING", false).commit()
        val splash = Robolectric.buildActivity(
            SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName),
        ).setup().get()
        val home = Robolectric.buildActivity(CameraActivity::class.java, next(splash)).setup().get()
        val homeBinding = home.binding as ActivityCameraBinding
        // The English label before any change, compared with the French one at the end.
        assertEquals("None", homeBinding.filterLabel.text.toString())

        homeBinding.imgSetting.performClick()
        val toSettings = next(home)
        assertEquals(SettingActivity::class.java.name, toSettings.component!!.className)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, toSettings).setup().get()
        settings.findViewById<View>(R.id.tvLanguage).performClick()
        val language = Robolectric.buildActivity(SettingLanguageActivity::class.java, next(settings)).setup().get()
        idle()

        // The first-open list, the saved language ("en") on its English row.
        assertEquals(listOf("en-US", "fr", "hi", "es", "de", "pt"), language.adapter.items.map { it.code })
        assertEquals("en-US", language.adapter.selectedLanguage!!.code)
        assertEquals("Language", language.binding.tvTitle.text.toString())
        // Position 1 is "fr" in the list above.
        language.binding.rvLanguage.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("fr", language.adapter.selectedLanguage!!.code)
        assertEquals("fr", AppPrefs(app as com.elrino.aisupercam.App).languageCode)
        assertEquals("fr", SharePrefHolder.vslSharePref.getLanguageCode())
        // This screen relabels at once, before home does.
        assertEquals("Langue", language.binding.tvTitle.text.toString())
        // The result code is set for the settings screen that started this one.
        assertEquals(Activity.RESULT_OK, shadowOf(language).resultCode)
        language.binding.imgBack.performClick()
        assertTrue(language.isFinishing)

        // Back from settings tells home the language changed; home relabels in French.
        settings.onBackPressedDispatcher.onBackPressed()
        assertTrue(settings.isFinishing)
        assertTrue(shadowOf(settings).resultIntent.getBooleanExtra("ChangeLanguage", false))
        // The result is not passed on automatically here, so receiveResult hands home the settings
        // result under the intent that started settings.
        shadowOf(home).receiveResult(toSettings, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        idle()
        assertEquals("Aucun", homeBinding.filterLabel.text.toString())
        // Reads the filter label of each attached option row; "Tout" must be there and the English
        // "All" gone.
        val categories = (0 until homeBinding.optionRecycler.childCount)
            .map { homeBinding.optionRecycler.getChildAt(it).findViewById<TextView>(R.id.btn_text_option_filter).text.toString() }
        assertTrue(categories.toString(), "Tout" in categories && "All" !in categories)
    }
}
