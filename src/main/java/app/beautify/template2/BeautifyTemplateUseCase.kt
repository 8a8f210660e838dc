/*
 * Produces a beautified image result in one of two ways, chosen by the style name. With a style,
 * the container's processImage gets a prepare step and a service step. The service step sends the
 * token and style and maps the HTTP response to success or failure. With "no_style", the source
 * image is first downloaded to a local file. processImages then receives the template id and that
 * file's path, with TemplateCoroutine.kind as the service step.
 */
package app.beautify.template2

import app.beautify.TemplateCoroutine
import com.zallalio.beautify_template.internal.utils.GlowifyFileHelper
import app.beautify.template2.TemplateServiceCall
import result.Failure
import result.FileResult
import result.FileSuccess

internal class BeautifyTemplateUseCase(
    private val styleName: String,
    private val imageUrl: String,
    private val repository: BeautifyTemplateRepo,
    private val templateId: String,
) {

    suspend fun fetch(): FileResult {
        // Only the exact literal "no_style" selects the download branch; every other style string
        // goes to the remote template call.
        return if (styleName != "no_style") {
            repository.handlerApiWithImageRepo.processImage(
                templateId,
                coroutine = {
                    repository.beautifyTemplateService.prepare()
                },
                service = { token ->
                    val response = repository.beautifyTemplateService.applyTemplate(
                        TemplateServiceCall(
                            token,
                            style = styleName
                        )
                    )

                    return@processImage if (response.isSuccessful) {
                        // A successful response with a missing body, data or url still yields
                        // FileSuccess, carrying null.
                        val result = response.body()?.data?.url
                        FileSuccess(result)
                    } else {
                        // An unsuccessful response keeps the HTTP message and status code in the
                        // Failure.
                        Failure(Throwable(response.message()), response.code())
                    }
                },
                label = "beautify_template"
            )
        } else {
            // Without a style the image is downloaded first and handed over by its local path.
            val result = GlowifyFileHelper.downloadAndSaveFile(
                imageUrl = imageUrl,
                label = "beautify_template"
            )
            // A failed download and a success without a usable path both fall through to the fixed
            // 500 Failure, so the !! below only runs on a non-empty path.
            if (result is FileSuccess && !result.data?.absolutePath.isNullOrEmpty()) {
                repository.handlerApiWithImageRepo.processImages(listOf(templateId, result.data!!.absolutePath),
                    coroutine = {
                    repository.beautifyTemplateService.prepare()
                } ,
                    service = {
                        TemplateCoroutine.kind(it)
                    },
                    label = "beautify_template"
                )
            } else Failure(Throwable("Failed to download makeup image"), 500)
        }
    }
}
