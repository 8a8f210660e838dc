/*
 * Action that takes the screen back with an image path.
 */
package app.erase

data class NavigateBack(
    val imagePath: String,
    val isSingleFeature: Boolean
) : EraseAction
