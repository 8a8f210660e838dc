/*
 * Event carrying the result path; the handler ignores null paths.
 */
package app.enhance.edit

data class NavigateToResult(
        val resultPath: String?,
        val originalPath: String?,
        val isSingleFeature: Boolean
    ) : EnhanceEditEvent
