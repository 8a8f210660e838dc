package app.ads.banner

import com.google.firebase.messaging.q_2

/**
 * The exception message is null when no error object is passed.
 */
data class FailToLoadException(
    private val error: q_2?,
    private val adUnitId: String
) : Exception(error?.j()), AdResult {

    /**
     * Falls back to the word error when error is null.
     */
    override fun toString(): String {
        return "FailToLoad(${error?.j() ?: "error"})"
    }
}
