package beautify

import aiservice.StubAiServer
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import analytics.ImageStore
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aisupercam.R
import com.zallalio.beauty_full.common.beautify.template2.ui.edit.BeldeRaActivityV2
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.koin.core.context.GlobalContext
import repository.SharedPrefRepository

/** The beautify screen as the app opens it: the feature hub's Beautify entry on the photo it shows. */
@RunWith(RobolectricTestRunner::class)
class BeautifyScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var photo: File
    private val prefs get() = GlobalContext.get().get<SharedPrefRepository>().prefs

    companion object {
        // One stand-in for the class: the app keeps the face beauty repository it builds (bound to the
        // stand-in's address) for the process; one an earlier test class left in the client's cache
        // is dropped first.
        private val server: StubAiServer by lazy {
            ServiceFactory.getServiceInstances().remove(FaceBeautyRepository::class.java)
            StubAiServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = server.close()
    }

    @Before
    fun setUp() {
        AiServiceConfig.baseUrl = server.baseUrl()
        // nothing synced yet in the beautify prefs (the app's Koin single): the feature's own remote config
        // sync fetches the service key and the style list (a skin style) from the template
        prefs.edit().clear().commit()
        photo = File(app.cacheDir, "face.png").also { f ->
            val bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Opens Beautify from the hub and taps its first style. */
    private fun generate(path: String): BeldeRaActivityV2 {
        ImageStore.setCurrentImage(path to null)
        val hub = Robolectric.buildActivity(AllFeatureActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.feature_beautify).performClick()
        val screen = Robolectric.buildActivity(BeldeRaActivityV2::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        idleUntil { screen.binding.rvOptions.findViewHolderForAdapterPosition(0) != null }
        screen.binding.rvOptions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { screen.viewModel.processState.value.let { it != null && it != ProcessingState.Processing } }
        return screen
    }

    @Test
    fun aStyleTappedOnTheHubsPhotoShowsTheServicesResult() {
        val screen = generate(photo.path)

        val result = (screen.viewModel.processState.value as SuccessResult).imagePath
        assertArrayEquals(photo.readBytes(), File(result).readBytes())
        assertEquals(result, screen.viewModel.currentImageState.value)
        idleUntil { prefs.getString("beautify_state", null) != null }
        assertEquals(result, prefs.getString("beautify_state", null))
        // Save hands the edit back to the caller and closes the screen
        screen.binding.btnSave.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPhotoTheServiceRejectsEndsInTheErrorState() {
        val note = File(app.cacheDir, "note.png").apply { writeText("not a picture") }
        val screen = generate(note.path)

        // the API's error (no network error code); the current image stays the photo
        val error = screen.viewModel.processState.value as ErrorResult
        assertEquals(null, error.errorCode)
        assertEquals(note.path, screen.viewModel.currentImageState.value)
    }
}
