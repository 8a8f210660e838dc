/*
 * AppHelpers success status whose flag defaults to true.
 */
package app.avatar

import app.ui.common.AppHelpers

data class SuccessStatus(val ignoredData: Boolean = true) : AppHelpers() {
    override fun toString(): String = "Success(ignoredData=$ignoredData)"
}
