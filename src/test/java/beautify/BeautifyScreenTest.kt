package beautify

import aiservice.StubAiServer
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import app.permission.StoragePermissionHelper
import analytics.ImageStore
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.facebeauty.FaceBeautyRepository
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import com.zallalio.beauty_full.common.beautify.template2.ui.edit.BeldeRaActivityV2
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import editor.PreviewResult
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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

/** The beautify screen as the app opens it: the feature hub's Beautify entry on the photo it shows, picked on the home picker. */
@RunWith(RobolectricTestRunner::class)
class BeautifyScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private var opened: Intent? = null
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
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** Picks [photo] on the home picker, as a tap on its grid does, and opens the hub it starts (the start's path). */
    private fun hubOnPickedPhoto(photo: File): AllFeatureActivity {
        shadowOf(app).grantPermissions(*StoragePermissionHelper.storagePermissions()) // as the start's host allows them
        val picker = Robolectric.buildActivity(PickPhotoActivity::class.java).setup().get()
        picker.onPhotoSelected(photo.path, "IMAGE_FROM_GALLERY")
        var next: Intent? = null
        idleUntil { next = next ?: shadowOf(picker).nextStartedActivity; next != null }
        return Robolectric.buildActivity(AllFeatureActivity::class.java, next).setup().get()
    }

    /** Opens Beautify from [hub] and taps its first style. */
    private fun generate(hub: AllFeatureActivity): BeldeRaActivityV2 {
        hub.findViewById<View>(R.id.feature_beautify).performClick()
        opened = shadowOf(hub).nextStartedActivity
        val screen = Robolectric.buildActivity(BeldeRaActivityV2::class.java, opened).setup().get()
        idleUntil { screen.binding.rvOptions.findViewHolderForAdapterPosition(0) != null }
        screen.binding.rvOptions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { screen.viewModel.processState.value.let { it != null && it != ProcessingState.Processing } }
        return screen
    }

    /** What [view] draws, as the host's canvas describes it (a picture by the file it was decoded from). */
    private fun drawn(view: View): String {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1080)
        val canvas = Canvas(Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        return shadowOf(canvas).description
    }

    @Test
    fun aStyleTappedOnThePickedPhotoShowsTheServicesResultAndSaveHandsItToTheHub() {
        // a camera-sized photo, which the picker hands on downscaled to 1024 px
        val photo = File(app.cacheDir, "face.jpg").apply {
            val bitmap = Bitmap.createBitmap(2048, 1536, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val hub = hubOnPickedPhoto(photo)
        val picked = ImageStore.getOriginalImage().first
        val screen = generate(hub)

        val result = (screen.viewModel.processState.value as SuccessResult).imagePath
        assertArrayEquals(File(picked).readBytes(), File(result).readBytes())
        assertEquals(result, screen.viewModel.currentImageState.value)
        idleUntil { prefs.getString("beautify_state", null) != null }
        assertEquals(result, prefs.getString("beautify_state", null))
        // the result is shown in place of the loading view
        idleUntil { drawn(screen.binding.reportView).contains(result) }
        assertTrue(drawn(screen.binding.reportView).contains(result))
        assertFalse(screen.binding.lottieLoading.isShown || screen.binding.txtLoading.isShown)
        // Save hands the edit back to the hub, which shows it
        screen.binding.btnSave.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
        @Suppress("DEPRECATION")
        val handed = shadowOf(screen).resultIntent.getParcelableExtra<PreviewResult>("image_path_was_gen")!!.lastGenerationResult!!
        assertEquals(result, shadowOf(handed).createdFromPath) // the generated picture, not the photo
        shadowOf(hub).receiveResult(opened, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        val shown = hub.viewModel.uiState.value.imageResult
        assertNotEquals(picked, shown)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(shown, bounds)
        assertEquals(1024 to 768, bounds.outWidth to bounds.outHeight)
    }

    @Test
    fun aPhotoTheServiceRejectsEndsInTheErrorState() {
        val note = File(app.cacheDir, "note.png").apply { writeText("not a picture") }
        ImageStore.setCurrentImage(note.path to null)
        val screen = generate(Robolectric.buildActivity(AllFeatureActivity::class.java).setup().get())

        // the API's error (no network error code); the current image stays the photo
        val error = screen.viewModel.processState.value as ErrorResult
        assertEquals(null, error.errorCode)
        assertEquals(note.path, screen.viewModel.currentImageState.value)
    }
}
