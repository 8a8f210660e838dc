package com.elrino.aigenerate.utils

import com.elrino.aigenerate.AiServiceConfig
import java.io.File
import java.util.UUID
import okhttp3.ResponseBody

/**
 * Files of the AI service client, kept in one cache folder per feature.
 */
object FileHelper {
    fun getFolderInCache(folder: String): File =
        File(AiServiceConfig.application.cacheDir, folder).apply { mkdirs() }

    /**
     * Copies the image into the feature's cache folder before upload, so the original is never
     * touched; returns the copy's path.
     */
    fun preProcessingPath(path: String, folder: String): String {
        val source = File(path)
        val copy = File(getFolderInCache(folder), "upload_${UUID.randomUUID()}.${source.extension.ifEmpty { "jpg" }}")
        source.copyTo(copy, overwrite = true)
        return copy.absolutePath
    }

    fun saveFileFromResponseBody(body: ResponseBody, file: File): Result<Boolean> = runCatching {
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        true
    }.onFailure { file.delete() }

    fun deleteFileInCache(path: String) {
        File(path).delete()
    }
}
