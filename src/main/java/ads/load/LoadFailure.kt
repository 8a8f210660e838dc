package ads.load

import com.google.firebase.messaging.q_2

/**
 * The exception message is error's j(), null when error is null.
 */
data class LoadFailure(
    val error: q_2?,
    val reason: String?
): Exception(error?.j()), LoadResult {
    override fun toString(): String {
        return "FailToLoad(${error?.j() ?: "error"})"
    }
}
