/*
 * Tests BeautifyTemplateViewModel with real repositories from ServiceFactory aimed at a
 * StubAiServer. RewardProvider and RewardAdUtils share the test's template prefs, so counters
 * written here are the ones the view model reads. viewModel passes the photo path through a
 * SavedStateHandle and idles the main looper so that work started at creation finishes. generate
 * runs GenerateTemplateCoroutine inside runBlocking and returns the flag its callback reports.
 * stored reads the UI state back from the saved handle. The free counter "pre_count_gen_template"
 * decides between a free generation and a reward.
 */
package app.beautify

import aiservice.StubAiServer
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.ads6.AdManager
import app.beautify.template.BeautifyTemplateRepository
import app.beautify2.TemplatePrefs
import app.config.SubFeatureManager
import app.data.DataUiRepository
import app.model.TemplateStyle
import app.pref.BeautyTemplatePreferences
import app.reward.RewardAdUtils
import app.sdk.RewardProvider
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.aiartpremium.AiArtPremiumRepository
import com.elrino.aigenerate.network.repository.beautystyle.BeautyStyleRepository
import java.awt.image.BufferedImage
import java.io.File
import java.lang.ref.WeakReference
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** AI beauty templates: the template view model sends the picked photo with the chosen style to the AI service. */
@RunWith(RobolectricTestRunner::class)
class BeautifyTemplateViewModelTest {
    /**
     * A new server is started in each setUp and closed in stop.
     */
    private lateinit var server: StubAiServer
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This single prefs instance is handed to RewardProvider, the view model and RewardAdUtils.
     */
    private val prefs = BeautyTemplatePreferences(TemplatePrefs(context))
    private val style = TemplateStyle("7", "Soft glow", "soft_glow", "soft natural makeup")

    @Before
    fun pointClientAtStandIn() {
        server = StubAiServer.start()
        AiServiceConfig.baseUrl = server.baseUrl()
        AiServiceConfig.application = context
        // RewardProvider is set up with the same prefs before any view model is built.
        RewardProvider.init(context, prefs)
    }

    @After
    fun stop() = server.close()

    private fun image(name: String): File =
        File(context.cacheDir, name).also {
            // A 5x7 image with one coloured pixel is written through the JVM's ImageIO, giving a
            // valid PNG file.
            val picture = BufferedImage(5, 7, BufferedImage.TYPE_INT_RGB)
            picture.setRGB(2, 3, 0x3366cc)
            ImageIO.write(picture, "png", it)
        }

    private fun viewModel(photo: String) = BeautifyTemplateViewModel(
        BeautifyTemplateRepository(ServiceFactory.createInstance(AiArtPremiumRepository::class.java)),
        SavedStateHandle(mapOf("KEY_BUNDLE_PATH_IMAGE_ORIGIN" to photo)),
        prefs,
        SubFeatureManager(),
        DataUiRepository(ServiceFactory.createInstance(BeautyStyleRepository::class.java)),
        AdManager.getInstance(),
        RewardAdUtils(prefs),
    ).also { shadowOf(Looper.getMainLooper()).idle() }

    private fun stored(vm: BeautifyTemplateViewModel): SeldaRoState =
        vm.savedStateHandle[BeautifyTemplateViewModel.KEY_UI_STATE] ?: vm.initialUiState

    private fun generate(vm: BeautifyTemplateViewModel): Boolean? = runBlocking {
        var done: Boolean? = null
        // A WeakReference to null means no activity is available. done stays null if the callback
        // has not run by the time runBlocking returns.
        GenerateTemplateCoroutine(style, vm, WeakReference<Activity>(null)) { done = it }
        done
    }

    @Test
    fun generateGivesResultMadeFromPhoto() {
        val photo = image("face.png")
        val vm = viewModel(photo.path)

        assertEquals(true, generate(vm))

        val state = stored(vm)
        assertEquals(GenerateStatus.Idle, state.processState)
        assertEquals(style, state.currentStyleModel)
        assertEquals(style, vm.selectedStyle)
        // The result file is expected to hold the photo's bytes.
        assertArrayEquals(photo.readBytes(), File(state.imageAfterGen).readBytes())
        // A successful generation adds one to the free counter.
        assertEquals(1, prefs.sharePref.getInt("pre_count_gen_template", 0))
    }

    @Test
    fun failedGenerateShowsErrorAndKeepsLastStyle() {
        // A text file with a .png name gives a path that does not decode as an image.
        val notAPhoto = File(context.cacheDir, "notes.png").apply { writeText("not an image") }
        val vm = viewModel(notAPhoto.path)

        assertEquals(false, generate(vm))

        val state = stored(vm)
        assertTrue("${state.processState}", state.processState is ErrorState)
        // After the failure, the style shown is "None", there is no result path, one failure is
        // counted and the free counter is left unchanged.
        assertEquals("None", state.currentStyleModel?.name)
        assertEquals("", state.imageAfterGen)
        assertEquals(1, state.numGenFail)
        assertEquals(0, prefs.sharePref.getInt("pre_count_gen_template", 0))
    }

    @Test
    fun freeGenerationsThenRewardUnlessBothRewardFlagsAreOff() {
        val vm = viewModel(image("face.png").path)
        // apply() updates the in-memory prefs at once, so the view model sees the new count. A
        // count of 2 allows a generation and a count of 3 does not.
        prefs.sharePref.edit().putInt("pre_count_gen_template", 2).apply()
        assertTrue(vm.canGenerateTemplate())
        prefs.sharePref.edit().putInt("pre_count_gen_template", 3).apply()
        assertFalse(vm.canGenerateTemplate())
        // With both reward flags off, generating is allowed even at a count of 3.
        prefs.sharePref.edit().putBoolean("show_beauty_template_gen_o_reward", false)
            .putBoolean("show_beauty_template_gen_o_reward_high", false).apply()
        assertTrue(vm.canGenerateTemplate())
    }

    @Test
    fun freeCounterStartsAgainOnANewDay() {
        // A stored last_day that differs from today, with the counter at 3, is expected to be
        // reset to 0 when the view model is built.
        prefs.sharePref.edit().putString("last_day", "1/1/2000").putInt("pre_count_gen_template", 3).apply()
        viewModel(image("face.png").path)
        assertEquals(0, prefs.sharePref.getInt("pre_count_gen_template", -1))

        // A second build after setting the counter to 2 leaves it unchanged, so the reset does not
        // happen on every build.
        prefs.sharePref.edit().putInt("pre_count_gen_template", 2).apply()
        viewModel(image("face.png").path)
        assertEquals(2, prefs.sharePref.getInt("pre_count_gen_template", -1))
    }
}
