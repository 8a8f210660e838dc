/*
 * Moves the whole link, upload and download sequence onto the IO dispatcher, returning whatever
 * result LinkUploadCoroutine produces for the stored constructor arguments.
 */
package download

import app.beautify.template2.TemplateFetchContinuation
import app.beautify.template2.TemplateServiceCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.AppContainer

/**
 * Runs [LinkUploadCoroutine] on the IO dispatcher.
 */
class LinkUploadLauncher(
    private val linkRequest: TemplateServiceCall,
    private val s3Uploader: AppContainer,
    private val remoteKey: String,
    private val destPath: String,
    private val onUploaded: TemplateFetchContinuation,

) {
    suspend fun run(
    ): Any {
        return withContext(Dispatchers.IO) {
            // A fresh coroutine object is built on every call, so nothing carries over between
            // runs.
            LinkUploadCoroutine(linkRequest, s3Uploader, remoteKey, destPath, onUploaded).run()
        }

    }
}
