/*
 * Copies a response stream into a file in two forms that differ only in which helper deletes the
 * file on failure. Also loads makeup template styles as JSON, from preferences or else from a
 * template flow, and emits them to a collector as TemplateStyle items.
 */
package app.download

import app.beautify.LoadTemplateContinuation
import com.google.gson.j_2
import com.zallalio.beautify_template.internal.utils.GlowifyFileHelper
import com.zallalio.restore.internal.utils.FileHelper
import dispatchers.DefaultDispatcher
import flowbuilder.BlockFlow
import app.nativead.FlowCollectorWrapper
import flows.flowOn
import http.StreamBody
import app.pref.PrefMapper
import styles.StyleList
import styles.TemplateStyle
import java.io.File
import java.io.FileOutputStream

suspend fun saveFileFromBody(body: StreamBody, file: File): Result<Boolean> {
    return try {
        body.byteStream().use { inputStream ->
            FileOutputStream(file.path).use { outputStream ->
                val buffer = ByteArray(1024)
                // Copies in 1024-byte chunks until read returns -1, so a 2500-byte stream is
                // written as 1024, 1024 and then 452 bytes.
                var bytes = inputStream.read(buffer)
                while (bytes != -1) {
                    outputStream.write(buffer, 0, bytes)
                    bytes = inputStream.read(buffer)
                }
            }
        }
        Result.success(true)
    } catch (e: Exception) {
        // Any exception from opening, reading or writing passes the path to the cache helper's
        // delete call. The exception then comes back as a failed Result rather than being thrown.
        FileHelper.deleteFileInCache(file.path)
        Result.failure(e)
    }
}

suspend fun saveGlowifyFileFromBody(body: StreamBody, file: File): Result<Boolean> {
    return try {
        body.byteStream().use { input ->
            FileOutputStream(file.path).use { output ->
                val buffer = ByteArray(1024)
                var bytesRead = input.read(buffer)
                while (bytesRead != -1) {
                    output.write(buffer, 0, bytesRead)
                    bytesRead = input.read(buffer)
                }
            }
        }
        Result.success(true)
    } catch (e: Exception) {
        GlowifyFileHelper.deleteFileInCache(file.path)
        Result.failure(e)
    }
}

suspend fun loadMakeupTemplateStyles(
    prefMapper: PrefMapper,
    collector: FlowCollectorWrapper<List<TemplateStyle>>
) {
    // A missing key and a stored null both become an empty string, and an empty string triggers
    // the flow fallback.
    val json = prefMapper.pref.sharedPreferences.getString("makeup_template_style", "") ?: ""
    val resolved = if (json.isEmpty()) {
        // Nothing stored yet: take the value produced by the template flow.
        var loadedJson: String? = null
        BlockFlow(LoadTemplateContinuation(2, 2, null))
            .flowOn(DefaultDispatcher.instance)
            .collect { value -> loadedJson = value as String? }
        loadedJson
    } else {
        json
    }

    val styleList = (prefMapper.converter.gson as j_2).c(StyleList::class.java, resolved ?: "") as StyleList?
    val items = styleList?.styles.orEmpty()
    collector.emit(
        items.map {
            TemplateStyle(
                id = it.id.orEmpty(),
                thumbUrl = it.thumbUrl.orEmpty(),
                jsonUrl = it.jsonUrl.orEmpty(),
                imageFolder = it.imageFolder.orEmpty()
            )
        }
    )
}
