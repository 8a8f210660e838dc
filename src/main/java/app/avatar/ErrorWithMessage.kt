/*
 * AppHelpers error status carrying an optional message, shown by toString.
 */
package app.avatar

import app.ui.common.AppHelpers

data class ErrorWithMessage(val ignoredMessage: String?) : AppHelpers() {
    override fun toString(): String = "Error(ignoredMessage=$ignoredMessage)"
}
