/*
 * Navigation event telling the receiver which image path to display.
 */
package app.avatar

data class UpdateImageDisplay(val imagePath: String) : NavigationEvent
