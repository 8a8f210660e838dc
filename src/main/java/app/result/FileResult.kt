package app.result

import java.io.File

/** The outcome of a template generation: the saved result file, or the error with its HTTP code if any. */
sealed class FileResult

data class FileSuccess(val file: File?) : FileResult()

data class Failure(val error: Throwable, val code: Int? = null) : FileResult()
