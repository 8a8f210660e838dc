/*
 * Unit tests of a FittingViewModel built by hand from a StyleRepository that emits one garment, a
 * FittingRepository from ServiceFactory aimed at a StubAiServer, FileRepository, AppPreferences
 * and RewardUtils. Most tests set the origin photo, call startGenerate with a garment whose
 * imagePath is a local file, and poll uiState and generateState until the run succeeds or fails.
 * Others cover saving the result, a missing garment file, a report made while offline, and the
 * reward-ad and fail-limit rules read from preferences.
 */
package fitting

import aiservice.StubAiServer
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.SavedStateHandle
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.fitting.FittingRepository
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import model.StyleItem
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
import prefs.AppPreferences
import repository.FileRepository
import repository.StyleRepository
import utils.RewardUtils

/** Try on clothes: the fitting view model sends the person photo and the garment to the AI service. */
@RunWith(RobolectricTestRunner::class)
class FittingViewModelTest {
    private lateinit var server: StubAiServer
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = AppPreferences(context)
    /**
     * imagePath is empty here; tests copy the garment with a real file path before generating.
     */
    private val garment = StyleItem(1, "Red dress", "dress", "full_body", "")

    @Before
    fun pointClientAtStandIn() {
        server = StubAiServer.start()
        AiServiceConfig.baseUrl = server.baseUrl()
        // Set before any test calls viewModel(), where ServiceFactory builds the repository.
        AiServiceConfig.application = context
    }

    @After
    fun stop() = server.close()

    /**
     * A 5 x 7 PNG, black except pixel (2, 3), which is set to rgb.
     */
    private fun image(name: String, rgb: Int): File =
        File(context.cacheDir, name).also {
            val picture = BufferedImage(5, 7, BufferedImage.TYPE_INT_RGB)
            picture.setRGB(2, 3, rgb)
            ImageIO.write(picture, "png", it)
        }

    /**
     * The one-garment list reaches uiState.styles once the main looper runs.
     */
    private fun viewModel() = FittingViewModel(
        SavedStateHandle(),
        object : StyleRepository {
            override fun getStyles() = flowOf(listOf(garment))
        },
        ServiceFactory.createInstance(FittingRepository::class.java),
        FileRepository(context),
        prefs,
        RewardUtils(prefs),
    )

    /**
     * Polls for up to 10 s of wall time, idling the main looper and sleeping 20 ms each round; on
     * timeout it returns and the assert reports the state.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun generateGivesResultMadeFromPhoto() {
        val photo = image("person.png", 0x3366cc)
        val cloth = image("cloth.png", 0xcc0000)
        val vm = viewModel()
        vm.setOriginPath(photo.path)
        // Idling lets the styles flow reach uiState before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(garment), vm.uiState.value.styles)

        vm.startGenerate(context, garment.copy(imagePath = cloth.path), false)
        // Stops on either outcome, so a failed run is reported by the assert message below without
        // waiting the full 10 s.
        waitFor { vm.uiState.value.isGenerateSuccess != null || vm.generateState.value.generateStatus is GenerateError }

        val state = vm.uiState.value
        assertTrue("${vm.generateState.value.generateStatus}", vm.generateState.value.generateStatus is GenerateSuccess)
        assertEquals(true, state.isGenerateSuccess)
        assertFalse(state.isGenerating)
        // The server answers with the uploaded person photo, so byte equality shows that the
        // result file holds it.
        assertArrayEquals(photo.readBytes(), File(state.resultImagePath).readBytes())
        // One successful generation raises fitting_generation_time from 0 to 1.
        assertEquals(1, prefs.preferences().getInt("fitting_generation_time", 0))
    }

    /**
     * Runs one generation and waits for isGenerateSuccess to be set, for tests that start from a
     * result.
     */
    private fun generated(): FittingViewModel {
        val vm = viewModel()
        vm.setOriginPath(image("person.png", 0x3366cc).path)
        vm.startGenerate(context, garment.copy(imagePath = image("cloth.png", 0xcc0000).path), false)
        waitFor { vm.uiState.value.isGenerateSuccess != null }
        return vm
    }

    @Test
    fun resultSavesToPictures() = runBlocking {
        val vm = generated()
        // Creates the public Pictures directory so the save has a folder to write into.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs()
        // Expects a non-null path to a non-empty file, and the path must contain Luxelook.
        val saved = vm.saveResultImage(context, 0)!!
        assertTrue(saved, File(saved).length() > 0)
        assertTrue(saved.contains("Luxelook"))
    }

    @Test
    fun missingGarmentPictureStopsBeforeTheRequest() {
        val vm = viewModel()
        vm.setOriginPath(image("person.png", 0x3366cc).path)
        // The garment file does not exist, so the run must end in GenerateError("Cloth path is
        // null") with no result path.
        vm.startGenerate(context, garment.copy(imagePath = "/nowhere/cloth.png"), false)
        waitFor { vm.generateState.value.generateStatus is GenerateError }
        assertEquals(GenerateError("Cloth path is null"), vm.generateState.value.generateStatus)
        assertEquals("", vm.uiState.value.resultImagePath)
    }

    @Test
    fun aReportWhileOfflineEndsTheLoading() {
        val vm = viewModel()
        // A report needs a current style, which is set directly on the state flow.
        vm.generateStateFlow.update { it.copy(currentStyle = garment) }
        // A null active network leaves the device offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        vm.handleIntent(IReportAction, context = context)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(GenerateError("unknown_error_message"), vm.generateState.value.generateStatus)
        assertFalse(vm.uiState.value.isLoading)
        assertFalse(vm.uiState.value.isGenerating)
    }

    @Test
    fun rewardAdOnlyAfterTheFreeGenerationsForUnpaidUsers() {
        val vm = viewModel()
        // Gen count 0 gives no ad and 1 gives an ad while both reward flags are unset; storing
        // both flags false turns the ad off again.
        prefs.preferences().edit().putInt("KEY_CURRENT_TIME_GEN_FITTING", 0).apply()
        assertFalse(vm.shouldShowRewardAd())
        prefs.preferences().edit().putInt("KEY_CURRENT_TIME_GEN_FITTING", 1).apply()
        assertTrue(vm.shouldShowRewardAd())
        prefs.preferences().edit()
            .putBoolean("show_fitting_gen_o_reward", false)
            .putBoolean("show_fitting_gen_o_reward_high", false).apply()
        assertFalse(vm.shouldShowRewardAd())
    }

    @Test
    fun failLimitReachedAtThreeFailures() {
        val vm = viewModel()
        // count_time_gen_fail of 2 is under the limit; 3 reaches it.
        prefs.preferences().edit().putInt("count_time_gen_fail", 2).apply()
        assertFalse(vm.isFailLimitReached())
        prefs.preferences().edit().putInt("count_time_gen_fail", 3).apply()
        assertTrue(vm.isFailLimitReached())
    }
}
