package clothes

import aiservice.StubAiServer
import analytics.ImageStore
import android.view.View
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aisupercam.R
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

/** The hair/outfit screen as the App wires it: a hair style tapped in its list is applied by the AI service. */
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

    private fun openAndTapFirstHairStyle(photo: File): GlowifyVslEditClothesActivity {
        // opened from the feature hub's Hair Salon entry, on the photo the hub shows
        ImageStore.setCurrentImage(photo.path to null)
        val hub = Robolectric.buildActivity(AllFeatureActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.feature_hair_salon).performClick()
        val intent = shadowOf(hub).nextStartedActivity
        val activity = Robolectric.buildActivity(GlowifyVslEditClothesActivity::class.java, intent).setup().get()
        val list = activity.binding.list
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 && activity.binding.imgOrigin.drawable != null }
        list.measure(0, 0); list.layout(0, 0, 1000, 300)
        list.getChildAt(0).performClick()
        return activity
    }

    @Test
    fun tappingAHairStyleShowsTheChangedPhoto() {
        val photo = File(app.cacheDir, "person.png").also {
            ImageIO.write(BufferedImage(6, 9, BufferedImage.TYPE_INT_RGB).apply { setRGB(1, 2, 0x3366cc) }, "png", it)
        }
        val activity = openAndTapFirstHairStyle(photo)
        // the photo is shown as origin and preview from the start
        val shownBefore = activity.binding.imgPreview.drawable
        assertNotNull(activity.binding.imgOrigin.drawable)
        idleUntil { activity.viewModel.resultImage.value.isNotEmpty() }

        // the stand-in answers with the uploaded photo's own bytes
        assertArrayEquals(photo.readBytes(), File(activity.viewModel.resultImage.value).readBytes())
        assertEquals(View.GONE, activity.binding.txtTitleLoading.visibility)
        assertNotSame(shownBefore, activity.binding.imgPreview.drawable)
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
}
