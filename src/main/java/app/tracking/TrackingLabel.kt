/*
 * Holds a list of tiers; the public constructor copies an array into fullTiers and leaves
 * userTiers null.
 */
package app.tracking

data class TrackingLabel private constructor(
    private val userTiers: Array<String>?,
    val fullTiers: List<String>,
) {
    constructor(fullTiers: Array<String>) : this(null, fullTiers.toList())

  companion object {
    @JvmField val defaultTiers = arrayOf("user_tier1", "user_tier2", "user_tier3")
  }
}
