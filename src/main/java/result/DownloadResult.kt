package result

import java.io.File

/** The outcome of downloading a result image into the cache: the saved file, or the error with its HTTP code (1000 for a save failure). */
sealed class DownloadResult

data class DownloadSuccess(val file: File) : DownloadResult()

data class DownloadError(val error: Throwable, val code: Int) : DownloadResult()
