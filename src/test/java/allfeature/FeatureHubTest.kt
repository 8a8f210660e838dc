/*
 * Drives AllFeatureActivity the way the photo picker opens it. hubOnPickedPhoto writes an 8x6 red
 * PNG and hands its path to PickPhotoActivity. It then advances the main looper until the picker
 * starts an activity, and builds the hub from that Intent. syncTemplate writes a JSON template and
 * runs SplashSync against a StubAiServer, so it must run before the hub is built for the stored
 * switches and counters to apply. Save is checked through the files in the public
 * Pictures/Luxelook folder. Share is checked by walking ShareActivity's Compose semantics tree to
 * find and invoke its share button.
 */
package allfeature

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import aiservice.StubAiServer
import app.splash2.SplashSync
import app.ui.content.ContentDialog
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import com.zallalio.beauty_full.internal.ui.activity.share.ShareActivity
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The feature hub as the picker opens it on a picked photo: its entries, Save and Share. */
@RunWith(RobolectricTestRunner::class)
class FeatureHubTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Picks a photo on the home picker, as a tap on its grid does, and opens the hub it starts. */
    private fun hubOnPickedPhoto(): AllFeatureActivity {
        // setup() takes the picker through create, start and resume before a photo is handed to
        // it.
        val picker = Robolectric.buildActivity(PickPhotoActivity::class.java).setup().get()
        val photo = File(picker.cacheDir, "picked.png").apply {
            val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The source tag "IMAGE_FROM_GALLERY" is passed as the picker receives it from its grid.
        picker.onPhotoSelected(photo.path, "IMAGE_FROM_GALLERY")
        var next: Intent? = null
        // This polls up to 10 times, each time advancing 1000 ms of looper time, and stops once
        // the picker has started an activity. If no activity is ever started, next stays null and
        // the hub is built from a null Intent.
        repeat(10) { if (next == null) { idle(1000); next = shadowOf(picker).nextStartedActivity } }
        return Robolectric.buildActivity(AllFeatureActivity::class.java, next).setup().get()
    }

    /** Serves [json] as the published remote config and runs the splash's sync of it. */
    private fun syncTemplate(json: String) {
        // A new server is used for each sync. SplashSync.clear() and close run in finally, so they
        // happen even when the sync throws.
        val server = StubAiServer.start()
        try {
            // The JSON is written to template.json in the cache dir, and its path is what the sync
            // receives.
            SplashSync.run(server, File(app.cacheDir, "template.json").apply { writeText(json) }.path)
        } finally {
            SplashSync.clear()
            server.close()
        }
    }

    /**
     * This advances the main looper's clock by ms and runs the tasks due in that span, without any
     * real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The tests expect Save to write its pictures to this folder.
     */
    private val pictures = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Luxelook")

    /**
     * listFiles() returns null while the folder does not exist. orEmpty() turns that into zero
     * files, so the counts work before the first save.
     */
    private fun saved(): List<File> = pictures.listFiles()?.toList().orEmpty()

    @Test
    fun theOutfitEntryOpensTheOutfitScreenOnThePhoto() {
        val hub = hubOnPickedPhoto()
        hub.findViewById<View>(R.id.feature_outfit).performClick()
        val next = shadowOf(hub).nextStartedActivity
        // The next started activity is read from the hub's shadow, so nothing is actually
        // launched.
        assertEquals(GlowifyVslEditClothesActivity::class.java.name, next.component!!.className)
        assertEquals("Outfit", next.getStringExtra("type_option"))
        assertTrue(next.getStringExtra("path_image_origin")!!.endsWith("picked.png"))
    }

    @Test
    fun anEntryWhoseRemoteSwitchIsOffIsNotShown() {
        // published off: the splash's sync stores the switch
        syncTemplate("""{"show_outfit_feature": false, "show_hair_feature": true}""")
        val hub = hubOnPickedPhoto()
        // A null view means the outfit entry is absent from the hierarchy, not merely hidden. The
        // hair entry, published true, stays.
        assertNull(hub.findViewById<View>(R.id.feature_outfit))
        assertNotNull(hub.findViewById<View>(R.id.feature_hair_salon))
    }

    @Test
    fun saveWritesThePictureFreeThenAsksForTheRewardAd() {
        // one free download, then the reward ad: the remote values, which the splash's sync stores
        syncTemplate("""{"beauty_down_free_times": 1, "show_all_down_o_reward": true}""")
        // Deleting the folder makes the saved count start at zero, whatever earlier runs left
        // behind.
        pictures.deleteRecursively()
        pictures.parentFile!!.mkdirs()
        val hub = hubOnPickedPhoto()
        hub.findViewById<View>(R.id.all_feature_save).performClick()
        // The save finishes off the main thread, so each round sleeps 50 ms of real time and then
        // advances the looper by 100 ms. There are at most 20 rounds, and they stop as soon as a
        // file appears.
        repeat(20) { if (saved().isEmpty()) { Thread.sleep(50); idle(100) } }
        // One more idle lets anything the save posts afterwards run before the test checks that no
        // dialog appeared.
        idle(100)
        assertEquals(1, saved().size)
        assertNull(ShadowDialog.getLatestDialog())

        // the free download is used up: the reward ad question, whose Watch button saves after the ad path
        hub.findViewById<View>(R.id.all_feature_save).performClick()
        // With the single free download used, the second click is expected to show a
        // ContentDialog. A dialog of any other type fails the cast.
        val dialog = ShadowDialog.getLatestDialog() as ContentDialog
        assertTrue(dialog.isShowing)
        // Only the ad question has appeared so far, so the count is still 1.
        assertEquals(1, saved().size)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // This uses the same polling as the first save, now waiting for a second file after Watch
        // is clicked.
        repeat(20) { if (saved().size < 2) { Thread.sleep(50); idle(100) } }
        assertEquals(2, saved().size)
    }

    /**
     * A depth-first search returns the first view that implements ViewRootForTest, which is the
     * Compose root inside the activity's window.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /**
     * This collects every node of the unmerged semantics tree and takes the first node whose Text
     * holds exactly the given label. It then climbs parents until it reaches a node with an
     * OnClick action, because the text and the click handler can sit on different nodes.
     */
    private fun clickable(screen: ShareActivity, text: String): SemanticsNode? {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        walk(root(screen.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        var node = all.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    @Test
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun shareOpensTheShareScreenWhoseButtonHandsTheSystemAContentUri() {
        val hub = hubOnPickedPhoto()
        hub.findViewById<View>(R.id.all_feature_share).performClick()
        val next = shadowOf(hub).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("key_image_path")!!.endsWith("picked.png"))

        val screen = Robolectric.buildActivity(ShareActivity::class.java, next).setup().get()
        val label = screen.getString(R.string.label_share)
        // This runs up to 50 rounds. Each round in which the button is missing or still Disabled
        // advances the looper 100 ms, forces a Compose measure and layout, and sleeps 10 ms. Once
        // the button is found and enabled, the remaining rounds do nothing.
        repeat(50) {
            if (clickable(screen, label)?.config?.getOrNull(SemanticsProperties.Disabled) != null || clickable(screen, label) == null) {
                ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100))
                root(screen.window.decorView)!!.measureAndLayoutForTest()
                Thread.sleep(10)
            }
        }
        // The button's OnClick action is invoked directly rather than by a simulated touch.
        clickable(screen, label)!!.config[SemanticsActions.OnClick].action!!.invoke()

        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real ACTION_SEND Intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals(app.packageName + ".fileprovider", uri.authority)
        // the picture's own file, under the app's cache root
        assertEquals("/cache/picked.png", uri.path)
        // Masking with the flag checks only that read permission is granted, whatever other flags
        // are set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
