package result

import java.io.File

/** What RestoreAiGate.generate answers: the restored file, or the reason it failed. */
sealed interface RestoreResponseResult

/** The restored image saved in the cache; null when the service answered without a result url. */
data class RestoreResponseSuccess(val data: File?) : RestoreResponseResult

data class RestoreResponseFailure(val error: Throwable, val code: Int? = null) : RestoreResponseResult
