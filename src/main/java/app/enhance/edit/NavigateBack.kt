/*
 * Event asking the handler to leave the edit screen and go back.
 */
package app.enhance.edit

data class NavigateBack(
        val imagePath: String?,
        val isSingleFeature: Boolean
    ) : EnhanceEditEvent
