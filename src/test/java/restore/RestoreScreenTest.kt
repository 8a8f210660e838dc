/*
 * Drives the restore screen end to end under Robolectric. Each test starts a StubAiServer, points
 * AiServiceConfig at it and writes a small PNG, then opens RestoreActivity the way the feature hub
 * does and watches the view model's state flows. The restore finishes asynchronously, so tests
 * poll through idleUntil instead of idling the looper once. Shared prefs under restore_pref hold
 * the used-generation count and the free limit, which decide whether a restore starts at all, and
 * BillingManager's purchase flag overrides that limit. The hub activity is kept in a field so a
 * test can hand the screen's result back to it.
 */
package restore

import aiservice.StubAiServer
import android.app.Activity
import android.content.Intent
import android.view.View
import analytics.ImageStore
import org.robolectric.RuntimeEnvironment
import app.billing.BillingManager
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aisupercam.App
import com.elrino.aisupercam.R
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.zallalio.restore.internal.ui.activity.RestoreActivity
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.After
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The restore screen as the app opens it: picked photo in, restored through the AI service. */
@RunWith(RobolectricTestRunner::class)
class RestoreScreenTest {
    /**
     * The cast holds only when Robolectric runs with App as the application class; the service
     * config and the prefs below all go through this instance.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var server: StubAiServer
    private lateinit var photo: File

    @Before
    fun pointClientAtStandIn() {
        // A fresh server on a free loopback port for each test, so images uploaded in one test are
        // never seen by another; baseUrl must be set before open(), which starts the restore.
        server = StubAiServer.start()
        AiServiceConfig.baseUrl = server.baseUrl()
        AiServiceConfig.application = app
        // An 8 x 6 PNG in the cache dir; the server stores its bytes unchanged as the result, and
        // its width of 8 is checked after decoding.
        photo = File(app.cacheDir, "old_photo.png").also {
            val picture = BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB)
            picture.setRGB(2, 3, 0x336699)
            ImageIO.write(picture, "png", it)
        }
    }

    @After
    fun stop() = server.close()

    /**
     * Set by open() and kept so the save test can pass the restore screen's result back to the hub
     * that launched it.
     */
    private lateinit var hub: AllFeatureActivity

    /** Opened from the feature hub's Restore entry, on the photo the hub shows. */
    private fun open(path: String): ActivityController<RestoreActivity> {
        // The hub shows ImageStore's current image, so setting it first makes the Restore entry
        // open on this path.
        ImageStore.setCurrentImage(path to null)
        hub = Robolectric.buildActivity(AllFeatureActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.feature_restore).performClick()
        // The hub's started intent is replayed into a new controller; setup() runs create through
        // resume, which begins the restore when free generations remain.
        return Robolectric.buildActivity(RestoreActivity::class.java, shadowOf(hub).nextStartedActivity).setup()
    }

    /** Runs the main looper (frames, coroutine resumptions) until done holds or 10 s pass. */
    private fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        // The deadline is wall-clock time. Each turn advances the main looper by 20 ms of virtual
        // time, then sleeps 10 ms so the HTTP call on other threads can progress. On timeout it
        // returns quietly and leaves the following assertions to fail.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * commit() writes synchronously, so the view model sees these values when the screen opens;
     * count is the number of generations used and free is the limit.
     */
    private fun freeTimes(count: Int, free: Int) =
        app.getSharedPreferences("restore_pref", 0).edit()
            .putInt("count_enhance_gen", count).putInt("restore_gen_free_times", free).commit()

    @Test
    fun openingThePickedPhotoRestoresItAndShowsTheResult() {
        val vm = open(photo.path).get().vm
        idleUntil { vm.resultBitmap.value != null }

        val state = vm.uiState.value
        assertEquals(SuccessState, state.processState)
        // the stand-in answers with the uploaded picture, saved as the result file
        assertArrayEquals(photo.readBytes(), File(state.imageAfterGen).readBytes())
        assertTrue(state.isImageLoaded)
        assertEquals(8, vm.resultBitmap.value!!.width)
        // A successful restore raises the used count from 0 to 1.
        assertEquals(1, vm.appPreferences.sharePref.getInt("count_enhance_gen", 0))
    }

    @Test
    fun saveLeavesTheScreenWithTheRestoredImageWhichTheHubShows() {
        val controller = open(photo.path)
        // Taken before the result is set: the hub opened the screen for a result, and this record
        // is what receiveResult answers at the end.
        val opened = shadowOf(hub).nextStartedActivityForResult
        val vm = controller.get().vm
        idleUntil { vm.uiState.value.processState == SuccessState }

        // Sent only after SuccessState, when imageAfterGen holds the saved path that the result
        // intent must carry.
        vm.handleIntent(ContinueAction)
        idleUntil { controller.get().isFinishing }

        val result = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(vm.uiState.value.imageAfterGen, result.resultIntent.getStringExtra("key_image_path"))
        // the hub takes the answer as the current image
        shadowOf(hub).receiveResult(opened.intent, result.resultCode, result.resultIntent)
        assertEquals(vm.uiState.value.imageAfterGen, ImageStore.getCurrentImage().first)
    }

    @Test
    fun reportOpensAMailToSupportAndHidesTheReportButton() {
        val vm = open(photo.path).get().vm
        idleUntil { vm.uiState.value.processState == SuccessState }

        vm.handleIntent(ReportAction)
        // Polled with peek so the intent stays queued for the read below.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }

        assertTrue(vm.uiState.value.isReportClicked)
        // The started intent carries the mail intent under EXTRA_INTENT, so the action and
        // recipients are read from the inner intent.
        val mail = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("support@feedback.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun aServiceErrorCountsAFailureWithoutANetworkCode() {
        // Text under a .png name: the upload succeeds, but the server answers the restore job with
        // 400 because the bytes decode to no image.
        val notAnImage = File(app.cacheDir, "note.png").apply { writeText("not a picture") }
        val vm = open(notAnImage.path).get().vm
        idleUntil { vm.uiState.value.processState is RestoreError }

        // A 400 from a reachable service gives a RestoreError with no code and counts one failed
        // generation, while the used count stays 0.
        assertNull((vm.uiState.value.processState as RestoreError).errorCode)
        assertEquals(1, vm.uiState.value.numGenFail)
        assertEquals(0, vm.appPreferences.sharePref.getInt("count_enhance_gen", 0))
    }

    @Test
    fun anUnreachableServiceIsANetworkErrorWithCode100() {
        // Closed before opening, so the connection itself fails and the error carries code 100.
        server.close()
        val vm = open(photo.path).get().vm
        idleUntil { vm.uiState.value.processState is RestoreError }

        assertEquals(100, (vm.uiState.value.processState as RestoreError).errorCode)
        // a network failure is not counted as a failed generation
        assertEquals(0, vm.uiState.value.numGenFail)
    }

    @Test
    fun freeGenerationsRunOutAtTheRemoteLimitUnlessPremium() {
        // 2 used of 3 free leaves one, so generation is allowed; at 3 of 3 none is left.
        freeTimes(count = 2, free = 3)
        val vm = open(photo.path).get().vm
        assertTrue(vm.hasFreeGenerations())

        freeTimes(count = 3, free = 3)
        assertFalse(vm.hasFreeGenerations())

        // The purchase flag overrides the count; finally resets the singleton so later tests see a
        // non-premium user.
        BillingManager.getInstance().isPurchased = true
        try {
            assertTrue(vm.hasFreeGenerations())
        } finally {
            BillingManager.getInstance().isPurchased = false
        }
    }

    @Test
    fun withNoFreeGenerationLeftTheScreenWaitsInsteadOfRestoring() {
        freeTimes(count = 3, free = 3)
        val vm = open(photo.path).get().vm
        // This short timeout is expected to run out: after 1 s the state must still be IdleState,
        // with the photo loaded and no result path.
        idleUntil(timeoutMs = 1_000) { vm.uiState.value.processState != IdleState }

        assertEquals(IdleState, vm.uiState.value.processState)
        assertEquals(photo.path, vm.uiState.value.imageOrigin)
        assertEquals("", vm.uiState.value.imageAfterGen)
    }

    @Test
    fun theRestoreThatLeavesOneFreeGenerationWarnsItIsTheLast() {
        // 1 used of 3: this restore makes it 2, which leaves exactly one free and brings up the
        // toast.
        freeTimes(count = 1, free = 3)
        val vm = open(photo.path).get().vm
        idleUntil { vm.uiState.value.processState == SuccessState && ShadowToast.getLatestToast() != null }

        assertEquals(2, vm.appPreferences.sharePref.getInt("count_enhance_gen", 0))
        assertEquals("This is your last free restore", ShadowToast.getTextOfLatestToast())
    }
}
