package aiscreens

import aiservice.StubAiServer
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentFactory
import app.ui.dialog.TextInputSheet
import analytics.ImageStore
import app.splash2.SplashSync
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import dialog.ContentDialogType
import expand.btnGenerate
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ui.binding.ExpandItemBinding
import ui.binding.ExpandedItemBinding

/**
 * The erase, enhance and expand screens as the app opens them (their entries on the feature hub,
 * which hands on the photo it shows), each pressing its control against the AI service stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AiFeatureScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var photo: File

    @Before
    fun pointClientAtStandIn() {
        AiServiceConfig.baseUrl = server.baseUrl()
        // the start's remote config sync stores the service key: the client skips the remote config wait
        SplashSync.run(server)
        photo = File(app.cacheDir, "picked.png").also { f ->
            val bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @After
    fun noTemplate() = SplashSync.clear()

    companion object {
        // One stand-in for the class: the feature modules keep the repositories they built (bound
        // to its address) for the life of the process, as the app does.
        private val server: StubAiServer by lazy { StubAiServer.start() }

        @JvmStatic
        @AfterClass
        fun stop() = server.close()
    }

    /** Opens a feature as the user does: its entry pressed on the feature hub that shows the photo. */
    private fun <T : Activity> open(hub: AllFeatureActivity, entry: Int): T {
        hub.findViewById<View>(entry).performClick()
        val intent = shadowOf(hub).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    private fun <T : Activity> open(entry: Int, path: String): T {
        ImageStore.setCurrentImage(path to null)
        return open(Robolectric.buildActivity(AllFeatureActivity::class.java).setup().get(), entry)
    }

    private fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun notAnImage() = File(app.cacheDir, "note.png").apply { writeText("not a picture") }

    @Test
    fun aPickedPhotoIsErasedFromTheHubAndTheResultComesBackToIt() {
        // the home picker hands the photo to the hub, whose Smart Remove opens the erase screen
        val picker = Robolectric.buildActivity(PickPhotoActivity::class.java).setup().get()
        picker.onPhotoSelected(photo.path, "IMAGE_FROM_GALLERY")
        var toHub: Intent? = null
        idleUntil { toHub = toHub ?: shadowOf(picker).nextStartedActivity; toHub != null }
        val hub = Robolectric.buildActivity(AllFeatureActivity::class.java, toHub).setup().get()
        val screen = open<GlowifyEraseActivity>(hub, R.id.feature_smart_remove)
        idleUntil { screen.binding.list.findViewHolderForAdapterPosition(0) != null }

        screen.binding.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screen.binding.apply.performClick()
        idleUntil { screen.isFinishing }

        // the stand-in's result (made from the photo) is the current image, the hub comes back to the
        // front, and its next feature works on the result
        val result = ImageStore.getCurrentImage().first
        assertArrayEquals(photo.readBytes(), File(result).readBytes())
        val back = shadowOf(app).nextStartedActivity
        assertEquals(AllFeatureActivity::class.java.name, back.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        hub.findViewById<View>(R.id.feature_enhance).performClick()
        assertEquals(result, shadowOf(hub).nextStartedActivity.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN"))
    }

    @Test
    fun eraseShowsTheNoticeWhenTheServiceRejectsTheRemoval() {
        val screen = open<GlowifyEraseActivity>(R.id.feature_smart_remove, photo.path)
        idleUntil { screen.binding.list.findViewHolderForAdapterPosition(0) != null }
        screen.binding.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // the picked file is no longer a picture when the removal uploads it: the API's error body
        photo.writeText("not a picture")

        screen.binding.apply.performClick()
        idleUntil { screen.supportFragmentManager.fragments.isNotEmpty() }

        assertTrue(screen.supportFragmentManager.fragments.single() is dialog.ContentDialogFragment)
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun enhanceGeneratesAndShowsTheCompareButton() {
        val screen = open<EnhanceEditActivity>(R.id.feature_enhance, photo.path)
        val binding = screen.binding as ExpandedItemBinding

        binding.bottomDivider.performClick()
        idleUntil { screen.viewModel.uiState.value.resultImagePath != null }

        assertArrayEquals(photo.readBytes(), File(screen.viewModel.uiState.value.resultImagePath!!).readBytes())
        idleUntil { binding.chevronView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.chevronView.visibility)
        // a success is no service failure: no "Something went wrong" dialog
        assertFalse(screen.supportFragmentManager.fragments.any { it.arguments?.getSerializable("KEY_CONTENT_DIALOG") == ContentDialogType.ServiceFailure })
    }

    @Test
    fun afterTheFreeEnhanceTheNextOneAsksForARewardAdFirst() {
        // remote config shows the hub's Enhance and grants one free enhance, then asks for a reward ad
        val template = File(app.cacheDir, "template.json")
        template.writeText("""{"service_api_key": "key-1", "enhance_gen_free_times": 1, "show_432_gen_o_reward": true, "show_enhance_feature": true}""")
        SplashSync.run(server, template.path)
        val screen = open<EnhanceEditActivity>(R.id.feature_enhance, photo.path)
        val binding = screen.binding as ExpandedItemBinding
        binding.bottomDivider.performClick()
        idleUntil { !screen.viewModel.hasFreeGenerations() }

        // the user is unpaid (billing stand-in): the second enhance offers the reward ad
        binding.bottomDivider.performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it.arguments?.getSerializable("KEY_CONTENT_DIALOG") == ContentDialogType.ShowAdsReward } }

        assertTrue(screen.supportFragmentManager.fragments.any { it.arguments?.getSerializable("KEY_CONTENT_DIALOG") == ContentDialogType.ShowAdsReward })
    }

    @Test
    fun enhanceShowsTheFailedMessageWhenTheServiceAnswersAnError() {
        val screen = open<EnhanceEditActivity>(R.id.feature_enhance, notAnImage().path)
        val binding = screen.binding as ExpandedItemBinding

        binding.bottomDivider.performClick()
        idleUntil { binding.titleText.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, binding.titleText.visibility)
        assertNull(screen.viewModel.uiState.value.resultImagePath)
    }

    @Test
    fun expandGeneratesTheResultForTheSelectedRatio() {
        val screen = open<ExpandEditActivity>(R.id.feature_photo_expand, photo.path)
        idleUntil { screen.viewModel.resultLiveData.value != null }

        (screen.binding as ExpandItemBinding).contentModel.btnGenerate.performClick()
        idleUntil { screen.viewModel.uiState.value.resultPath != null }

        val result = screen.viewModel.uiState.value.resultPath!!
        assertArrayEquals(photo.readBytes(), File(result).readBytes())
        assertEquals(result, screen.viewModel.savedStateHandle.get<String>("KEY_BUNDLE_PATH_IMAGE_AFTER_GEN"))
    }

    @Test
    fun expandCountsAFailureAndShowsTheServiceMessageOnAnErrorAnswer() {
        val screen = open<ExpandEditActivity>(R.id.feature_photo_expand, notAnImage().path)
        val binding = screen.binding as ExpandItemBinding

        binding.contentModel.btnGenerate.performClick()
        idleUntil { binding.titleText.visibility == View.VISIBLE }

        assertEquals(screen.getString(com.zallalio.beauty_full.R.string.service_message), binding.titleText.text.toString())
        assertEquals(1, screen.viewModel.pref.prefs.getInt("count_gen_failed", 0))
        assertTrue(screen.viewModel.uiState.value.resultPath == null)
    }

    @Test
    fun thePromptSheetCanBeReCreatedAfterARotation() {
        // the fragment manager re-creates a shown sheet by its class name, with no arguments
        val sheet = FragmentFactory().instantiate(javaClass.classLoader!!, TextInputSheet::class.java.name)
        assertTrue(sheet is TextInputSheet)
    }
}
