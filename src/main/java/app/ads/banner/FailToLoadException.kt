/*
 * Reports a failed load as both an Exception and an AdResult, whose message comes from a possibly
 * null error.
 */
package app.ads.banner

import app.ads6.AdErrorWrapper

data class FailToLoadException(
    private val error: AdErrorWrapper?,
    private val adUnitId: String
) : Exception(error?.message), AdResult {

    override fun toString(): String {
        // Falls back to "error" when there is no error or no message.
        return "FailToLoad(${error?.message ?: "error"})"
    }
}
