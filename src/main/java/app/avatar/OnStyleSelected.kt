/*
 * Event carrying the picked style and its adapter position to the view model.
 */
package app.avatar

import styles.StylesToolsModel

data class OnStyleSelected(val style: StylesToolsModel, val position: Int) : ClothesUiEvent
