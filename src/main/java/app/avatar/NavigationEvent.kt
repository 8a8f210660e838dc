package app.avatar

/**
 * An effect that leaves or redraws the hair/outfit edit screen: OpenEmailReport, TrackGenerate,
 * UpdateImageDisplay.
 */
interface NavigationEvent
