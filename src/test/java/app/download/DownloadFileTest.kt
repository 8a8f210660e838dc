/*
 * Drives downloadFile against StubAiServer. The server is opened inside use, so it is closed even
 * when an assertion fails.
 */
package app.download

import aiservice.StubAiServer
import com.elrino.aigenerate.AiServiceConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.DownloadError

/** Downloading a template result: a failed HTTP status comes back as an error carrying that status. */
@RunWith(RobolectricTestRunner::class)
class DownloadFileTest {
    @Test
    fun failedStatusReportsItsHttpCode() = runBlocking {
        AiServiceConfig.application = RuntimeEnvironment.getApplication()
        StubAiServer.start().use { server ->
            val result = downloadFile("beautify_template", server.baseUrl() + "results/missing.png")
            // The result is put in the failure message, so a failure shows what came back instead.
            assertTrue("$result", result is DownloadError)
            assertEquals(404, (result as DownloadError).code)
        }
    }
}
