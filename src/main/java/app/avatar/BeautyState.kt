/*
 * Holds a result image path with an optional AppHelpers status.
 */
package app.avatar

import app.ui.common.AppHelpers

data class BeautyState(
    val resultImagePath: String,
    val status: AppHelpers?,
)
