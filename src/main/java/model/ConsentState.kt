package model

/** One zoom choice of the camera: 1x, 2x or 3x. */
data class ConsentState(val ratio: Float)
