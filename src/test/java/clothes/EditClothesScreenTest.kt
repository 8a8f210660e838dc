package clothes

import aiservice.StubAiServer
import analytics.ImageStore
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import dialog.ContentDialogFragment
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The hair/outfit screen as the App wires it: a hair or outfit style tapped in its list is applied by the AI service. */
@RunWith(RobolectricTestRunner::class)
class EditClothesScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubAiServer

    @Before
    fun pointClientAtStandIn() {
        server = StubAiServer.start()
        AiServiceConfig.baseUrl = server.baseUrl()
    }

    @After
    fun stop() = server.close()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun openHairSalon(photo: File, entry: Int = R.id.feature_hair_salon): GlowifyVslEditClothesActivity {
        // opened from the feature hub's Hair Salon (or Outfit) entry, on the photo the hub shows
        ImageStore.setCurrentImage(photo.path to null)
        val hub = Robolectric.buildActivity(AllFeatureActivity::class.java).setup().get()
        hub.findViewById<View>(entry).performClick()
        val intent = shadowOf(hub).nextStartedActivity
        val activity = Robolectric.buildActivity(GlowifyVslEditClothesActivity::class.java, intent).setup().get()
        idleUntil { (activity.binding.list.adapter?.itemCount ?: 0) > 0 && activity.binding.imgOrigin.drawable != null }
        return activity
    }

    private fun tapFirstStyle(activity: GlowifyVslEditClothesActivity) {
        val list = activity.binding.list
        list.measure(0, 0); list.layout(0, 0, 1000, 300)
        list.getChildAt(0).performClick()
    }

    private fun openAndTapFirstHairStyle(photo: File) = openHairSalon(photo).also { tapFirstStyle(it) }

    private fun photo(name: String, width: Int, height: Int) = File(app.cacheDir, name).also {
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply { setRGB(1, 2, 0x3366cc) }, "png", it)
    }

    @Test
    fun tappingAHairStyleShowsTheChangedPhoto() {
        val photo = photo("person.png", 6, 9)
        val activity = openAndTapFirstHairStyle(photo)
        // the photo is shown as origin and preview from the start
        val shownBefore = activity.binding.imgPreview.drawable
        assertNotNull(activity.binding.imgOrigin.drawable)
        idleUntil { activity.viewModel.resultImage.value.isNotEmpty() }

        // the stand-in answers with the uploaded photo's own bytes
        assertArrayEquals(photo.readBytes(), File(activity.viewModel.resultImage.value).readBytes())
        assertEquals(View.GONE, activity.binding.txtTitleLoading.visibility)
        assertNotSame(shownBefore, activity.binding.imgPreview.drawable)
        assertEquals(View.VISIBLE, activity.binding.help.visibility) // report and compare show with the result
        assertEquals(View.VISIBLE, activity.binding.redo.visibility)
    }

    @Test
    fun theOutfitEntryListsTheOutfitStylesAndATappedOneShowsTheChangedPhoto() {
        val photo = photo("person.png", 6, 9)
        val activity = openHairSalon(photo, R.id.feature_outfit)
        // the shipped list's outfit group (the screen's "Top" tab), not its hair styles
        assertEquals(listOf("Business suit", "Summer dress"), activity.clothesAdapter.items.map { it.title })
        tapFirstStyle(activity)
        idleUntil { activity.viewModel.resultImage.value.isNotEmpty() }
        assertArrayEquals(photo.readBytes(), File(activity.viewModel.resultImage.value).readBytes())
    }

    @Test
    fun aServiceErrorOffersRetry() {
        val notAPhoto = File(app.cacheDir, "note.png").apply { writeText("not a picture") }
        val activity = openAndTapFirstHairStyle(notAPhoto)
        idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }

        // the service's error opens the retry dialog; no result is shown
        assertEquals("", activity.viewModel.resultImage.value)
        assertTrue(activity.supportFragmentManager.fragments.single() is ContentDialogFragment)
    }

    @Test
    fun tryAgainInTheServiceErrorAsksTheServiceAgain() {
        val notAPhoto = File(app.cacheDir, "note.png").apply { writeText("not a picture") }
        val activity = openAndTapFirstHairStyle(notAPhoto)
        idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        val first = activity.supportFragmentManager.fragments.single() as ContentDialogFragment

        val tryAgain = (first.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(activity.getString(R.string.dialog_try_again), tryAgain.text)
        tryAgain.performClick()
        // the same request goes out again, and its error opens the dialog anew; the screen stays
        idleUntil { activity.supportFragmentManager.fragments.any { it !== first } }
        assertTrue(activity.supportFragmentManager.fragments.single() is ContentDialogFragment)
        assertNotSame(first, activity.supportFragmentManager.fragments.single())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun changePhotoPicksANewPhotoThatIsShownAndGenerated() {
        val activity = openHairSalon(photo("person.png", 6, 9))
        val shownBefore = activity.binding.imgOrigin.drawable
        activity.binding.undo.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }

        // the app's picker opens in its change-photo mode, for a result
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PickPhotoActivity::class.java.name, pick.component!!.className)
        assertTrue(pick.getBooleanExtra("KEY_FROM_CHANGE_PHOTO", false))

        // the picked photo replaces the shown one and is the one sent from now on
        val picked = photo("other.png", 8, 5)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().putExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN", picked.path))
        idleUntil { activity.binding.imgOrigin.drawable.let { it != null && it !== shownBefore } }
        assertEquals(picked.path, activity.viewModel.pathImageOrigin.value)
        // the landscape photo picked, where the portrait one was
        assertTrue(shownBefore.intrinsicWidth < shownBefore.intrinsicHeight)
        activity.binding.imgOrigin.drawable.let { assertTrue(it.intrinsicWidth > it.intrinsicHeight) }
        tapFirstStyle(activity)
        idleUntil { activity.viewModel.resultImage.value.isNotEmpty() }
        assertArrayEquals(picked.readBytes(), File(activity.viewModel.resultImage.value).readBytes())
    }
}
