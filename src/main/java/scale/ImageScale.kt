package scale

/**
 * How far the expanded frame reaches past the photo on each side, as a share of the photo's size.
 */
data class ImageScale(val left: Float, val right: Float, val top: Float, val bottom: Float)
