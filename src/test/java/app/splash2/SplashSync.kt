package app.splash2

import aiservice.StubAiServer
import app.prefs2.AppPrefs
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aisupercam.ui.splash.SplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Remote config as the start command serves it: the template file (by default the shipped
 * stubs/remoteconfig/template.json, its garments on [server]), fetched and synced into each
 * feature's preferences by the splash, as the app does on start.
 */
object SplashSync {
    const val TEMPLATE = "stubs/remoteconfig/template.json"

    fun run(server: StubAiServer, template: String = TEMPLATE) {
        AiServiceConfig.baseUrl = server.baseUrl()
        System.setProperty("aiservice.baseUrl", server.baseUrl())
        System.setProperty("remoteconfig.template", template)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // the sync writes its values at once after the fetch; the update settings are among them
        val end = System.currentTimeMillis() + 10_000
        while (AppPrefs.instance?.sharePref?.contains("optional_update_times_show") != true && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // the test goes on from the synced state, not along the splash's route
        splash.pause().stop().destroy()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    /** Back to the tests' template (the pom's, the start command's), whose next fetch activates it again. */
    fun clear() {
        System.setProperty("remoteconfig.template", TEMPLATE)
        System.clearProperty("aiservice.baseUrl")
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }
}
