/*
 * Tests PhotoPickerViewModel and its helpers under Robolectric. It covers loading image folders
 * through a ContentProvider registered on the "media" authority and naming and saving the sample
 * image in the cache. It also covers storing a server timestamp through ApplicationObserver
 * against StubAiServer. PickerSuspendLambda is invoked directly with a case number and a receiver,
 * and for case 0 the result is read from the view model's buckets value. The timestamp test sets
 * global AiServiceConfig values and leaves them set.
 */
package photopick.ui

import aiservice.StubAiServer
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import app.network.ServiceHub
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.timestamp.TimeStampRepository
import com.elrino.aigenerate.utils.ApplicationObserver
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import photomodels.ImageSource
import photomodels.PhotoBucketItem
import photomodels.ResourceImage
import photopicker.config.PhotoPickerConfig
import photopicker.config.PhotoPickerSystemConfig
import photopicker.config.PhotoPickerUIConfig
import photopicker.config.PickerColors
import photopicker.config.PickerFont
import photopicker.config.PickerIcons

/** The picker lists the device's image folders from MediaStore (PickerSuspendLambda case 0). */
@RunWith(RobolectricTestRunner::class)
class PhotoPickerViewModelTest {

    /** MediaStore stand-in for the test: answers the rows given and records the query. */
    class FakeMedia : ContentProvider() {
        /**
         * Each row is an array in projection-column order; MatrixCursor.addRow throws if its
         * length differs from the column count.
         */
        var rows: List<Array<Any?>> = emptyList()
        var selection: String? = null
        var args: List<String>? = null
        var sort: String? = null
        override fun onCreate() = true
        /**
         * Keeps the selection, args and sort order so tests can assert what the view model asked
         * for; the caller's projection becomes the cursor's columns.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            // a?.toList() leaves args null when no selection arguments are passed.
            selection = s; args = a?.toList(); sort = o
            return MatrixCursor(p).also { c -> rows.forEach { c.addRow(it) } }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val context = RuntimeEnvironment.getApplication()

    /**
     * sampleRes defaults to 42, which only feeds the sample file name here; the save test passes a
     * real system drawable so there is an image to write.
     */
    private fun viewModel(sampleRes: Int = 42) = PhotoPickerViewModel(
        ServiceHub(context),
        PhotoPickerConfig(
            PhotoPickerUIConfig(
                PickerColors(1, 2, 3, 4, 5, 6), PickerFont(0, 0, 0, 0),
                PickerIcons(0, 0, 0, 0, 0, 0, 0, 0, 0), ImageSource(ResourceImage(sampleRes))
            ),
            PhotoPickerSystemConfig(context.packageName, arrayOf("image/*"), true, true, false),
            null
        )
    )

    /**
     * Dispatchers.Unconfined runs the lambda on the calling thread until it first suspends, and
     * runBlocking returns the buckets only after invoke completes.
     */
    private fun loadBuckets(vm: PhotoPickerViewModel): List<PhotoBucketItem> = runBlocking {
        PickerSuspendLambda(0, vm).invoke(CoroutineScope(Dispatchers.Unconfined))
        vm.buckets.value
    }

    @Test
    fun foldersAreListedNewestFirstWithTheirCounts() {
        // create("media") registers FakeMedia under the "media" authority that MediaStore content
        // URIs use, so the view model's query lands here.
        val media = Robolectric.buildContentProvider(FakeMedia::class.java).create("media").get()
        // columns: bucket_id, bucket_display_name, _data; rows come newest first
        media.rows = listOf(
            arrayOf(7, "Camera", "/dcim/c.jpg"),
            arrayOf(7, "Camera", "/dcim/b.jpg"),
            arrayOf(3, "Download", "/dl/a.png"),
            arrayOf(3, "Download", null), // no path: skipped and not counted
            arrayOf(null, "Loose", "/x.jpg"), // no bucket: skipped
        )
        // Rows group by bucket in first-seen order: Camera takes c.jpg, its newest row, as cover
        // with count 2, and Download takes a.png with count 1 because the null-path row is
        // dropped.
        val buckets = loadBuckets(viewModel())
        assertEquals(listOf(PhotoBucketItem(7, "Camera", "/dcim/c.jpg", 2), PhotoBucketItem(3, "Download", "/dl/a.png", 1)), buckets)
        assertEquals("_size > 0 AND mime_type LIKE ?", media.selection)
        assertEquals(listOf("image/%"), media.args)
        assertEquals("date_added DESC", media.sort)
    }

    @Test
    fun noMediaGivesNoFolders() {
        // No provider is registered under "media" in this test, and the bucket list comes back
        // empty rather than failing.
        assertTrue(loadBuckets(viewModel()).isEmpty())
    }

    @Test
    fun sampleFileIsNamedAfterItsResourceAndNothingIsPickedBeforeItIsSaved() = runBlocking {
        val vm = viewModel()
        val file = vm.getSampleFile(context)
        // The name embeds the resource id, so 42 gives "sample_image(resource_42).jpg" inside
        // cacheDir/sampleImage, and getSampleFile leaves that directory created.
        assertEquals(File(File(context.cacheDir, "sampleImage"), "sample_image(resource_42).jpg"), file)
        assertTrue(file.parentFile!!.isDirectory)
        // resolveImagePath gives null while sampleSaved is false, even though the file path is
        // known, and the absolute path once it is true.
        assertNull(vm.resolveImagePath(context))
        vm.sampleSaved = true
        assertEquals(file.absolutePath, vm.resolveImagePath(context))
    }

    @Test
    fun serverTimeStampIsStoredForTheClient() {
        val server = StubAiServer.start()
        try {
            AiServiceConfig.baseUrl = server.baseUrl()
            AiServiceConfig.application = context
            // The timestamp is zeroed first so the later > 0 check shows the server's answer was
            // stored.
            AiServiceConfig.setTimeStamp(0L)
            val observer = ApplicationObserver(
                CoroutineScope(Dispatchers.Unconfined),
                ServiceFactory.createInstance(TimeStampRepository::class.java)
            )
            // Case 1 takes the observer as its receiver; running it in runBlocking's scope waits
            // for the request to finish.
            runBlocking { PickerSuspendLambda(1, observer).invoke(this) }
            assertTrue(AiServiceConfig.timeStamp > 0)
        } finally {
            // Closing in finally shuts the server even when an assertion fails.
            server.close()
        }
    }

    @Test
    fun sampleImageIsSavedAsTheFileThePickerHandsOn() = runBlocking {
        val vm = viewModel(android.R.drawable.ic_menu_camera)
        val target = vm.getSampleFile(context)
        // The saver writes the drawable into target and returns its path; resolveImagePath then
        // returns it without the test setting sampleSaved by hand.
        val path = SampleImageSaver(vm, context, target).invoke(this)
        assertEquals(target.path, path)
        assertTrue(target.length() > 0)
        assertEquals(target.absolutePath, vm.resolveImagePath(context))
    }
}
