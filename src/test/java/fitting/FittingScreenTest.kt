/*
 * End-to-end tests of the try-on edit screen against a StubAiServer started before each test, with
 * the AI client's base URL pointed at it. SplashSync loads the template's garments, and the screen
 * is reached by clicking the Dressify entry of AllFeatureActivity. Tests tap the first garment and
 * poll generateStateFlow until the result path and bitmap appear. They then follow Next to the
 * hub, Change photo through VslPickPhotoActivity and back, the collection screen's list, and a
 * failed generation. idleUntil turns the main looper while network and file work runs on other
 * threads.
 */
package fitting

import aiservice.StubAiServer
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.splash2.SplashSync
import analytics.ImageStore
import app.permission.StoragePermissionHelper
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aisupercam.R
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.zallalio.beauty_full.common.fitting.ui.collection.GlowifyVslCollectionActivity
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import com.zallalio.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import device.MediaStoreProvider
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The try-on edit screen as the App wires it: a garment tapped in its list is tried on by the AI service. */
@RunWith(RobolectricTestRunner::class)
class FittingScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubAiServer

    @Before
    fun pointClientAtStandIn() {
        server = StubAiServer.start()
        AiServiceConfig.baseUrl = server.baseUrl()
    }

    @After
    fun stop() {
        // Cleared before the server closes, so the next test's SplashSync.run starts again with
        // its own server.
        SplashSync.clear()
        server.close()
    }

    /**
     * A 6 x 9 PNG in the cache dir, black except pixel (1, 2), which is set to rgb, so photos can
     * be told apart by that pixel and by width 6.
     */
    private fun image(name: String, rgb: Int) = File(app.cacheDir, name).also {
        val picture = BufferedImage(6, 9, BufferedImage.TYPE_INT_RGB)
        picture.setRGB(1, 2, rgb)
        ImageIO.write(picture, "png", it)
    }

    /**
     * Polls done for up to 10 s of wall time, turning the main looper by 50 ms and sleeping 10 ms
     * each round; on timeout it returns quietly and leaves the next assert to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun openWithGarment(photo: File): VslEditFittingsActivity {
        // the garments of the remote config template, as the splash's sync saves them
        SplashSync.run(server)
        // opened from the feature hub's Dressify entry, on the photo the hub shows
        ImageStore.setCurrentImage(photo.path to null)
        // ImageStore's current image is set before the hub is built, so the Dressify click opens
        // the try-on on that photo.
        val hub = Robolectric.buildActivity(AllFeatureActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.feature_dressify).performClick()
        val intent = shadowOf(hub).nextStartedActivity
        val activity = Robolectric.buildActivity(VslEditFittingsActivity::class.java, intent).setup().get()
        // Waits for the garment list, which loads from the synced config after setup.
        idleUntil { (activity.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    private fun tapFirstGarment(activity: VslEditFittingsActivity) {
        val list: RecyclerView = activity.binding.recyclerView
        // Measure specs of 0 are UNSPECIFIED; the 1000 x 200 layout makes the list create its
        // first item view as a child.
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        list.getChildAt(0).performClick()
    }

    @Test
    fun tappingAGarmentShowsTheTriedOnPhoto() {
        val photo = image("person.png", 0x3366cc)
        val activity = openWithGarment(photo)
        // a tab for each garment type, the dress's first
        assertEquals(listOf("Red dress", "Blue shirt"), activity.categories.flatten().map { it.name })
        // the red dress: its picture comes from the AI stand-in, as the template names it
        tapFirstGarment(activity)
        // The result path is set first and the decoded bitmap later, so the test waits for each
        // one in turn.
        idleUntil { activity.viewModel.generateStateFlow.value.resultImagePath.isNotEmpty() }

        idleUntil { activity.viewModel.generateStateFlow.value.bitmapResult != null }

        // the stand-in answers with the uploaded person photo; the screen shows it decoded
        assertArrayEquals(photo.readBytes(), File(activity.viewModel.generateStateFlow.value.resultImagePath).readBytes())
        assertNotNull(activity.viewModel.generateStateFlow.value.bitmapResult)
        // The failure title stays hidden on success; the error test expects it to be VISIBLE.
        assertEquals(View.GONE, activity.binding.txtTitleFailed.visibility)
    }

    @Test
    fun nextOpensTheHubShowingTheTriedOnResult() {
        val activity = openWithGarment(image("person.png", 0x3366cc))
        tapFirstGarment(activity)
        idleUntil { activity.viewModel.generateStateFlow.value.resultImagePath.isNotEmpty() }
        val result = activity.viewModel.generateStateFlow.value.resultImagePath

        // next, through the navigator the App sets
        activity.binding.imageViewFour.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(AllFeatureActivity::class.java.name, opened.component!!.className)
        val hub = Robolectric.buildActivity(AllFeatureActivity::class.java, opened).setup().get()
        // The hub takes the result path into its uiState asynchronously, so the test polls before
        // asserting.
        idleUntil { hub.viewModel.uiState.value.imageResult == result }
        assertEquals(result, hub.viewModel.uiState.value.imageResult)
        // The result bytes are the 6 x 9 person image, so the hub's current bitmap is 6 wide.
        assertEquals(6, ImageStore.currentImageFlow.value.value.second!!.width)
    }

    @Test
    fun changePhotoBringsThePickedPhotoBackAndTheNextGarmentIsTriedOnIt() {
        val activity = openWithGarment(image("person.png", 0x3366cc))
        // the device's photos, which the try-on's picker lists
        val picked = image("other.png", 0xcc3333)
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media").get().addPhoto(picked)
        // Storage permissions are granted up front, so the picker can list photos without asking.
        shadowOf(app).grantPermissions(*StoragePermissionHelper.storagePermissions())

        // change photo, confirmed in its dialog, opens the try-on's picker for a result
        activity.binding.textOne.performClick()
        // The dialog can appear only after posted work runs, so the test polls for it before
        // clicking.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.shadowMainLooper().idle()
        // The picker is started for a result; this request intent is reused below to send the
        // picker's answer back.
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(VslPickPhotoActivity::class.java.name, request.component!!.className)
        val picker = Robolectric.buildActivity(VslPickPhotoActivity::class.java, request).setup().get()
        val grid: RecyclerView = picker.findViewById(R.id.rcvListPhoto)
        // Two items: the camera cell and the one photo added to the provider.
        idleUntil { grid.adapter!!.itemCount == 2 }
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        // cell 0 is the camera, cell 1 the photo
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idleUntil { picker.isFinishing }
        assertTrue(picker.isFinishing)

        // the picker's answer back on the try-on screen, which shows the picked photo
        shadowOf(activity).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Pixel (1, 2) of the picked image, 0xcc3333, decodes as the opaque ARGB value 0xffcc3333
        // and tells it apart from the person photo.
        idleUntil { activity.viewModel.generateStateFlow.value.bitmapOrigin?.getPixel(1, 2) == 0xffcc3333.toInt() }
        assertEquals(picked.path, activity.viewModel.generateStateFlow.value.originalImagePath)
        assertEquals(0xffcc3333.toInt(), activity.viewModel.generateStateFlow.value.bitmapOrigin!!.getPixel(1, 2))

        // the next garment is tried on the picked photo (the stand-in answers with the photo it was sent)
        tapFirstGarment(activity)
        idleUntil { activity.viewModel.generateStateFlow.value.resultImagePath.isNotEmpty() }
        idleUntil { activity.viewModel.generateStateFlow.value.bitmapResult != null }
        assertArrayEquals(picked.readBytes(), File(activity.viewModel.generateStateFlow.value.resultImagePath).readBytes())
    }

    @Test
    fun theCollectionListsTheTemplatesGarments() {
        // The collection needs only the synced garments, not the hub or a photo.
        SplashSync.run(server)
        val collection = Robolectric.buildActivity(GlowifyVslCollectionActivity::class.java).setup().get()
        idleUntil { collection.adapter.items.isNotEmpty() }

        // The same two names, in the same order, as the edit screen's tabs.
        assertEquals(listOf("Red dress", "Blue shirt"), collection.adapter.items.map { it.name })
    }

    @Test
    fun aServiceErrorShowsTheFailedTitleAndCountsTheFailure() {
        // Text saved under a .png name; generating from it is expected to show the failure title,
        // leave resultImagePath empty and raise count_time_gen_fail from 0 to 1.
        val notAPhoto = File(app.cacheDir, "note.png").apply { writeText("not a picture") }
        val activity = openWithGarment(notAPhoto)
        tapFirstGarment(activity)
        idleUntil { activity.binding.txtTitleFailed.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, activity.binding.txtTitleFailed.visibility)
        assertEquals("", activity.viewModel.generateStateFlow.value.resultImagePath)
        assertEquals(1, activity.viewModel.preferences.preferences().getInt("count_time_gen_fail", 0))
    }
}
