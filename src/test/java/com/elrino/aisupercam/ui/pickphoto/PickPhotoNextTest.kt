/*
 * Seeds three JPEGs into the MediaStoreProvider, two under Camera and one under Screenshots,
 * grants the storage permissions and sets up PickPhotoActivity, then waits for the grid and folder
 * list to fill. Every wait goes through idleUntil. On each pass it advances the main looper,
 * measures and lays out the whole window at 1080 by 1920 so the RecyclerViews bind their holders,
 * and sleeps briefly. It stops when its check passes or after ten seconds, without failing by
 * itself. item() and nextScreen() build on it to reach a laid-out row or cell and the next started
 * activity.
 */
package com.elrino.aisupercam.ui.pickphoto

import analytics.ImageStore
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permission.StoragePermissionHelper
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import device.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.time.Duration

/**
 * The home picker over the device's photos (the MediaStore stand-in, storage granted): it lists
 * them by folder, a chosen folder filters the grid, a tapped photo goes to the feature hub
 * downscaled, and the camera cell brings back home's camera.
 */
@RunWith(RobolectricTestRunner::class)
class PickPhotoNextTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var picker: PickPhotoActivity

    @Before
    fun seedPhotosAndOpenThePicker() {
        // create("media") registers the provider under the media authority, so the picker's
        // queries reach it.
        val media = Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media").get()
        photo("Camera/big.jpg", 2048, 1536)
        photo("Camera/small.jpg", 8, 8)
        photo("Screenshots/shot.jpg", 8, 8)
        // Adds the files under cache/photos; the tests expect their subfolders to show as folders.
        media.addPhotos(File(app.cacheDir, "photos"))
        shadowOf(app).grantPermissions(*StoragePermissionHelper.storagePermissions())
        picker = Robolectric.buildActivity(PickPhotoActivity::class.java).setup().get()
        // The four grid cells are the camera cell and three photos; the three rows are "All
        // photos", Camera and Screenshots.
        idleUntil { list(R.id.rcvListPhoto).adapter!!.itemCount == 4 && list(R.id.rcvListFolder).adapter!!.itemCount == 3 }
    }

    private fun photo(name: String, width: Int, height: Int) = File(app.cacheDir, "photos/$name").apply {
        // Folders are made first because the output stream does not create them.
        parentFile!!.mkdirs()
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    private fun list(id: Int) = picker.findViewById<RecyclerView>(id)

    /** The row or cell at [position], laid out as the screen shows it. */
    private fun item(id: Int, position: Int): View {
        // Forced visible, since a hidden list, as the folder list is after a choice, lays out no
        // holders.
        list(id).visibility = View.VISIBLE
        idleUntil { list(id).findViewHolderForAdapterPosition(position) != null }
        return list(id).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100))
            picker.window.decorView.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
            Thread.sleep(20)
        }
    }

    private fun nextScreen(): Intent? {
        var next: Intent? = null
        // Keeps the first intent found, because nextStartedActivity takes it off the queue.
        idleUntil { next = next ?: shadowOf(picker).nextStartedActivity; next != null }
        return next
    }

    @Test
    fun aChosenFolderFiltersTheGridAndAllPhotosShowsThemAgain() {
        // rows: "All photos" (3), then one a folder with its count
        val rows = (1..2).map { item(R.id.rcvListFolder, it) as ViewGroup }
        // Rows 1 and 2 are found by name, so their order does not matter.
        val screenshots = rows.single { (it.getChildAt(1) as TextView).text == "Screenshots" }
        // The count in brackets is the third child of a row.
        assertEquals("(1)", (screenshots.getChildAt(2) as TextView).text)
        assertEquals("(3)", ((item(R.id.rcvListFolder, 0) as ViewGroup).getChildAt(2) as TextView).text)

        screenshots.performClick()
        idleUntil { list(R.id.rcvListPhoto).adapter!!.itemCount == 2 }
        assertEquals(2, list(R.id.rcvListPhoto).adapter!!.itemCount) // the camera cell and the one screenshot
        assertEquals("Screenshots", picker.findViewById<TextView>(R.id.tvFolderName).text)
        // Choosing a folder also hides the folder list.
        assertEquals(View.GONE, list(R.id.rcvListFolder).visibility)

        // Row 0, "All photos", brings back all four cells.
        item(R.id.rcvListFolder, 0).performClick()
        idleUntil { list(R.id.rcvListPhoto).adapter!!.itemCount == 4 }
        assertEquals(4, list(R.id.rcvListPhoto).adapter!!.itemCount)
    }

    @Test
    fun aTappedPhotoOpensTheFeatureHubWithItDownscaled() {
        // Tapping the folder name opens the folder list.
        picker.findViewById<TextView>(R.id.tvFolderName).performClick()
        val camera = (1..2).map { item(R.id.rcvListFolder, it) }.single { ((it as ViewGroup).getChildAt(1) as TextView).text == "Camera" }
        camera.performClick()
        // The Camera folder shows the camera cell and two photos.
        idleUntil { list(R.id.rcvListPhoto).adapter!!.itemCount == 3 }
        // the big photo is the first one the library added (MediaStore id 1)
        val big = (1..2).single { list(R.id.rcvListPhoto).adapter!!.getItemId(it) == 1L }
        item(R.id.rcvListPhoto, big).performClick()

        assertEquals(AllFeatureActivity::class.java.name, nextScreen()!!.component!!.className)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(ImageStore.getOriginalImage().first, bounds)
        // The 2048x1536 photo arrives halved to 1024x768, keeping the 4:3 shape.
        assertEquals(1024 to 768, bounds.outWidth to bounds.outHeight)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun theCameraCellBringsBackHomesCamera() {
        // Grid position 0 is the camera cell.
        item(R.id.rcvListPhoto, 0).performClick()

        assertEquals(CameraActivity::class.java.name, nextScreen()!!.component!!.className)
        assertTrue(picker.isFinishing)
    }
}
