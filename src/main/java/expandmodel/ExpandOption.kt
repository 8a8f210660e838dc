package expandmodel

/**
 * An output ratio of the expand screen: value is its label ("1:1", "original", ...), ratio its
 * width / height (0 keeps the photo's own ratio).
 */
data class ExpandOption(val value: String, val ratio: Float)
