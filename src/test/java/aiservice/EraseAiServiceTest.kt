/*
 * Tests AiServiceImpl's segment and remove-object calls against a local StubAiServer, which is
 * started fresh for each test. setUp points AiServiceConfig at that server and at the Robolectric
 * application first. Only then does it build the service from the app's shared prefs, a
 * RemoteConfigSync over the same prefs, and the two repositories from ServiceFactory. Every
 * service call goes through call, which runs the suspend block on an IO thread while the main
 * looper is pumped. The tests compare a stored API key, which skips the remote config fetch, with
 * an empty one, which fetches it and stores the values.
 */
package aiservice

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.util.Size
import com.elrino.aigenerate.AiServiceConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.model.segment.ResponseSegment
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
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
import sharedpref.AppSharedPref

/** The erase feature's AI service (segment, then remove-object) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EraseAiServiceTest {
    /**
     * Started in setUp and closed in stop, so each test gets its own server.
     */
    private lateinit var server: StubAiServer
    private lateinit var photo: File
    private lateinit var pref: AppSharedPref
    private lateinit var service: AiService

    @Before
    fun setUp() {
        server = StubAiServer.start()
        // The config is set before the repositories are created below, so they are created with
        // this test's server URL and application already in place.
        AiServiceConfig.baseUrl = server.baseUrl()
        val app = RuntimeEnvironment.getApplication()
        AiServiceConfig.application = app
        // The photo is an 8x6 solid red PNG. The remove test expects its result to match this file
        // byte for byte.
        photo = png("photo.png", Color.RED)
        pref = AppSharedPref(app)
        service = AiServiceImpl(
            pref,
            RemoteConfigSync(pref),
            ServiceFactory.createInstance(SegmentationRepository::class.java),
            ServiceFactory.createInstance(RemoveObjectRepository::class.java),
        )
    }

    @After
    fun stop() = server.close()

    private fun png(name: String, color: Int): File {
        // The 8x6 size matches the Size(8, 6) that the remove test passes with the mask.
        val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // The file goes under the app's cache dir. PNG is lossless, so the quality value 100 has
        // no effect.
        return File(RuntimeEnvironment.getApplication().cacheDir, name).also { f ->
            f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    // The remote config task reports on the main looper, so the call runs off it while the test
    // idles the looper.
    private fun <T> call(block: suspend () -> T): T {
        // Running the block on Dispatchers.IO keeps the test thread free to idle the main looper.
        // The loop polls every 10 ms of real time until the job completes.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The job has already completed here, so await returns at once and rethrows any exception
        // the block threw.
        return runBlocking { job.await() }
    }

    @Test
    fun segmentsThePhotoWithTheStoredKey() {
        // commit() writes synchronously, so the key is stored before the service reads the prefs.
        pref.prefs.edit().putString(KEY_AI_SERVICE_API, "key-1").commit()
        val state = call { service.getSegmentObject(photo) }
        assertTrue("$state", state is ResponseState.Success)
        val objects = (state as ResponseState.Success<ResponseSegment>).data.data
        assertTrue(objects.isNotEmpty())
        // The service is expected to copy the stored key into AiServiceConfig.apiKey.
        assertEquals("key-1", AiServiceConfig.apiKey)
        // A stored key skips the remote config fetch, so nothing was synced.
        assertFalse(pref.prefs.contains("remove_gen_free_times"))
    }

    @Test
    fun removesTheMaskedObjectIntoAResultMadeFromThePhoto() {
        pref.prefs.edit().putString(KEY_AI_SERVICE_API, "key-1").commit()
        val mask = png("mask.png", Color.WHITE)
        // The white mask has the same 8x6 size as the photo.
        val state = call { service.removeObject(photo, mask, Size(8, 6)) }
        assertTrue("$state", state is ResponseState.Success)
        // The result file is expected to hold exactly the photo's bytes.
        assertArrayEquals(photo.readBytes(), (state as ResponseState.Success<File?>).data!!.readBytes())
    }

    @Test
    fun anEmptyKeyFetchesRemoteConfigFirstAndStoresItsValues() {
        // No key is stored here, because Robolectric gives each test a fresh application and empty
        // prefs.
        val state = call { service.getSegmentObject(photo) }
        assertTrue("$state", state is ResponseState.Success)
        // The fetch stored the synced values: the template's key, Firebase's defaults for the keys it lacks.
        assertEquals(0, pref.prefs.getInt("remove_gen_free_times", -1))
        // The true default means a false result can only come from a stored value.
        assertFalse(pref.prefs.getBoolean("show_remove_gen_o_reward", true))
        assertEquals("stand-in-key", pref.prefs.getString(KEY_AI_SERVICE_API, null))
    }
}
