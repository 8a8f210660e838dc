package repository

import java.io.File

/** Saves a result image into the public Downloads folder (app/beauty2/BeautifyImageSaver); null when it fails. */
interface ImageSaveRepository {
    suspend fun saveToDownloads(imageUrl: String): File?
}
