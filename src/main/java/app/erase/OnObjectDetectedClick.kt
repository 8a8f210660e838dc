/*
 * Intent that sets one detected object's selection, matched by id.
 */
package app.erase

data class OnObjectDetectedClick(val id: String, val isSelect: Boolean) : EraseIntent
