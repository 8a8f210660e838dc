/*
 * Runs the splash's remote-config sync against a local StubAiServer through SplashSync, then
 * inspects the SharedPreferences files, Koin singles and singletons that the sync writes. Each
 * test starts a fresh server. Teardown restores SplashSync's template and properties before
 * closing the server, so a later test does not see this test's template. The first test checks
 * that the template's API key and feature switches reach every store, that keys the template lacks
 * are stored as zero, false or empty, and that the try-on styles point at the server. The second
 * checks that an empty template leaves the feature stores unwritten.
 */
package app.splash2

import aiservice.StubAiServer
import android.content.Context
import app.beautify.BeautyFeatureConfig
import app.config4.FittingSdkFacade
import app.pref.BeautyTemplatePreferences
import app.prefs2.AppPrefs
import com.elrino.aigenerate.AiServiceConfig
import inappupdate.InAppUpdateManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The splash's remote config sync from the template into the app's and each feature's preferences. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubAiServer

    @Before
    fun startStandIn() {
        server = StubAiServer.start()
    }

    @After
    fun stop() {
        // clear() runs before the server closes; it resets the template property and starts a new
        // fetch of the default template.
        SplashSync.clear()
        server.close()
    }

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Each name becomes a key of the form show_<name>_feature in the app preferences.
     */
    private val switches = listOf("beautify", "fitting", "enhance", "remove", "expand", "hair", "outfit", "beauty_template", "restore")

    @Test
    fun theTemplatesValuesReachEachFeatureAndMissingKeysAnswerTheDefaults() {
        SplashSync.run(server)

        val appPrefs = AppPrefs.instance!!.sharePref
        assertEquals("stand-in-key", appPrefs.getString("service_api_key", null))
        // The switch name is the assertion message, so a failure names the switch, and false as
        // the fallback means an absent key fails.
        switches.forEach { assertTrue(it, appPrefs.getBoolean("show_${it}_feature", false)) }
        // each feature's own copy of the service key
        val pkg = app.packageName
        // Each feature keeps its own copy of the key; the file name is the message so a failing
        // file is named.
        for (file in listOf("${pkg}_enhance_pref", "${pkg}_expand_pref", "sharePref", "${pkg}_clothes_pref", "fitting_preferences")) {
            assertEquals(file, "stand-in-key", prefs(file).getString("service_api_key", null))
        }
        assertEquals("stand-in-key", AiServiceConfig.apiKey)
        // keys the template lacks: Firebase's defaults, stored as the features' values
        assertEquals(0, prefs("restore_pref").getInt("restore_gen_free_times", -1))
        // (the Koin singles of the feature modules)
        assertEquals(0, GlobalContext.get().get<BeautyTemplatePreferences>().sharePref.getInt("beauty_template_gen_free_times", -1))
        // The -1 fallback separates a stored 0 from a key that was never written.
        assertEquals(0, GlobalContext.get().get<BeautyFeatureConfig>().prefs.sharePref.getInt("beauty_down_free_times", -1))
        // True as the fallback means this passes only if false was actually stored.
        assertFalse(prefs("${pkg}_clothes_pref").getBoolean("show_442_gen_o_reward", true))
        assertFalse(prefs("feature_432_preferences").getBoolean("show_432_gen_o_reward", true))
        assertEquals("", InAppUpdateManager.instance!!.style)
        // the try-on list holds the template's garments, their pictures on the AI stand-in
        val styles = runBlocking { FittingSdkFacade.container.styleRepository.value.getStyles().first { it != null } }!!
        assertEquals(listOf("Red dress", "Blue shirt"), styles.map { it.name })
        // Garment image paths are resolved against the server's base URL, so the first one is
        // baseUrl plus garments/red-dress.png.
        assertEquals(server.baseUrl() + "garments/red-dress.png", styles[0].imagePath)
    }

    @Test
    fun withoutATemplateNothingCountsAsFetchedAndTheFeatureSyncIsSkipped() {
        // An empty template name leaves the fetch with nothing to activate.
        SplashSync.run(server, template = "")

        val appPrefs = AppPrefs.instance!!.sharePref
        // The null fallback means an empty string here was actually written, unlike the switches
        // below, which are absent.
        assertEquals("", appPrefs.getString("service_api_key", null))
        assertFalse(appPrefs.contains("show_beautify_feature"))
        // Restore's free count is absent too, so the per-feature sync did not run.
        assertFalse(prefs("restore_pref").contains("restore_gen_free_times"))
    }
}
