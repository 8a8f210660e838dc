/*
 * Navigation event carrying the image path and the feature option name.
 */
package app.avatar

data class NavigateBack(
    val imagePath: String,
    val typeOption: String
) : UiEvent
