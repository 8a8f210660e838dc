package photomodels

/**
 * A drawable resource id held in the picker's config builder (Layout2.extras): the sample image or
 * an icon the picker screens set there.
 */
class ProductIntValue(@JvmField val value: Int)
