/*
 * Navigation event carrying result and original paths plus feature, option and category tag.
 */
package app.avatar

data class NavigateToResult(
    val resultPath: String,
    val originalPath: String,
    val feature: String,
    val typeOption: String,
    val categoryTag: String
) : UiEvent
