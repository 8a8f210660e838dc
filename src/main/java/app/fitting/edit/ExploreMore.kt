/*
 * Edit event carrying both the original and generated image paths.
 */
package app.fitting.edit

data class ExploreMore(
    val pathOrigin: String,
    val pathAfterGenerated: String,
) : EditEvent
