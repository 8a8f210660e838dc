/*
 * Drives the AI Beauty template screen from the feature hub under Robolectric. Each test starts a
 * StubAiServer, points the client at it, clears cached repositories, runs SplashSync so config is
 * synced and writes a small PNG. Teardown resets the sync and closes the server. The screen is
 * drawn with Compose, so helpers find the ViewRootForTest in the view tree, search its unmerged
 * semantics tree for exact text, and invoke the nearest OnClick action found by climbing parents.
 * idleUntil advances the main looper and forces a Compose measure-and-layout pass each step,
 * because no frames are drawn. One test checks that a tapped style stores and shows a result equal
 * to the photo's bytes; the other checks that a non-image is retried and then shows the try-again
 * dialog.
 */
package beautify

import aiservice.StubAiServer
import app.splash2.SplashSync
import analytics.ImageStore
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aisupercam.R
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.zallalio.beautify_template.internal.ui.activity.BeautifyTemplateActivity
import java.io.File
import java.time.Duration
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

/** The AI Beauty template screen opened from the feature hub, generating a style of the AI service's list (stubs/aiservice/beauty-styles). */
@RunWith(RobolectricTestRunner::class)
class BeautifyTemplateScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubAiServer
    private lateinit var photo: File

    @Before
    fun pointClientAtStandIn() {
        // The base URL is set before the repository cache is cleared below, so repositories
        // rebuilt afterwards use this server.
        server = StubAiServer.start()
        AiServiceConfig.baseUrl = server.baseUrl()
        // the client keeps the repositories it built, bound to an earlier stand-in's address
        ServiceFactory.getServiceInstances().clear()
        // The sync runs after the client points at this server.
        SplashSync.run(server)
        // A 16 by 12 magenta bitmap is saved as PNG; PNG is lossless, so the bytes read later are
        // the file's exact contents.
        photo = File(app.cacheDir, "face.png").also { f ->
            val bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
            f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @After
    fun stop() {
        // clear() comes before close, resetting the template property and refetching the default
        // template.
        SplashSync.clear()
        server.close()
    }

    /**
     * Depth-first over child views, returning the first ViewRootForTest found, or null when no
     * view in the tree is one.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * The !! fails fast when the decor view holds no Compose root.
     */
    private fun root(screen: BeautifyTemplateActivity) = root(screen.window.decorView)!!

    /** Runs the main looper and Compose's layout (no frames are drawn here) until done holds or 10 s pass. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun idleUntil(screen: BeautifyTemplateActivity, done: () -> Boolean) {
        // The 10 s deadline is wall-clock time; on timeout the loop just returns, leaving the next
        // assertion to report the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100))
            // Compose's layout and semantics are not updated without frames, so each step forces a
            // measure-and-layout pass before done is checked again.
            root(screen).measureAndLayoutForTest()
            Thread.sleep(10)
        }
    }

    /**
     * window defaults to the screen's decor view; a dialog's own decor view is passed to search
     * that window instead.
     */
    private fun shown(screen: BeautifyTemplateActivity, text: String, window: View = screen.window.decorView): SemanticsNode? {
        val all = mutableListOf<SemanticsNode>()
        // Collects every node in pre-order, parents before children.
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        walk(root(window)!!.semanticsOwner.unmergedRootSemanticsNode)
        // A node matches when one of its Text entries equals text exactly; the first match in
        // pre-order wins, or null.
        return all.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    }

    private fun open(path: String): BeautifyTemplateActivity {
        // The current image is set before the hub is built, so the hub and the screen it opens use
        // this photo.
        ImageStore.setCurrentImage(path to null)
        val hub = Robolectric.buildActivity(AllFeatureActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.feature_ai_beauty).performClick()
        val screen = Robolectric.buildActivity(BeautifyTemplateActivity::class.java, shadowOf(hub).nextStartedActivity)
            .setup().get()
        // Waits until the "Soft glow" style is in the semantics tree, meaning the style list has
        // loaded.
        idleUntil(screen) { shown(screen, "Soft glow") != null }
        return screen
    }

    private fun tap(screen: BeautifyTemplateActivity, text: String) {
        var target = shown(screen, text)
        // Climbs parents until a node has an OnClick action, because the text node itself may not
        // be the clickable one; if none has one, target ends null and the !! below throws.
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aStyleOfTheServiceListTappedOnTheHubPhotoGeneratesAndShowsTheResult() {
        // The bytes are read before opening so the result can be compared with the original file.
        val png = photo.readBytes()
        val screen = open(photo.path)
        idleUntil(screen) { screen.viewModel.imageState.value != null }
        assertNotNull(screen.viewModel.imageState.value) // the hub's photo is shown

        tap(screen, "Soft glow")
        // Waits until the report button's text appears, which happens after generation finishes.
        idleUntil(screen) { shown(screen, screen.getString(R.string.template_report)) != null }

        // the stand-in's result, made from the photo, is stored and shown with its report button
        val result = screen.viewModel.uiState.value.imageAfterGen
        // The server answers with the uploaded bytes, so the stored result equals the PNG.
        assertArrayEquals(png, File(result).readBytes())
        assertNotNull(screen.viewModel.progressState.value)
        assertTrue(shown(screen, screen.getString(R.string.template_report)) != null)
    }

    @Test
    fun aRejectedPhotoIsRetriedThenTheErrorDialogOffersTryAgain() {
        // A text file named .png, so the server rejects it.
        val screen = open(File(app.cacheDir, "note.png").apply { writeText("not a picture") }.path)

        tap(screen, "Soft glow")
        // each failure within the sub-feature count (3) is retried 5 s later; the next one shows the dialog
        val tryAgain = screen.getString(R.string.template_try_again)
        // Searches the semantics of the latest dialog's own window for the try-again text, not the
        // activity's.
        idleUntil(screen) { ShadowDialog.getLatestDialog()?.let { shown(screen, tryAgain, it.window!!.decorView) } != null }

        // Three retried failures plus the fourth, which opens the dialog, give a count of 4.
        assertEquals(4, screen.viewModel.uiState.value.numGenFail)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
