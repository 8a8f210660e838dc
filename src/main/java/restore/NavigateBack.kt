/*
 * A navigation event that carries only an image path.
 */
package restore

data class NavigateBack(val imagePath: String) : NavigationEvent
