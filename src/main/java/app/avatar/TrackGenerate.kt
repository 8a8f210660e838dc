/*
 * Event with feature and style names, sent by openTrackForActivity when the style resolves.
 */
package app.avatar

data class TrackGenerate(
    val featureName: String,
    val styleName: String,
) : NavigationEvent
