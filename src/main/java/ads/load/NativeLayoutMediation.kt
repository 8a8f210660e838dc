/*
 * Identifies a mediated native layout by its layout id alone; the fixed Facebook mediation type
 * adds nothing to equality.
 */
package ads.load

/**
 * Native layout served through mediation; the mediation type is always Facebook.
 */
class NativeLayoutMediation(
    val layoutId: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeLayoutMediation) return false
        return layoutId == other.layoutId
    }

    override fun hashCode(): Int {
        // The Facebook term is the same for every instance, so equal layoutId values always give
        // equal hashes.
        return MediationType.FACEBOOK.hashCode() * 31 + layoutId.hashCode()
    }

    override fun toString(): String {
        return "NativeLayoutMediation(mediationType=${MediationType.FACEBOOK}, layoutId=$layoutId)"
    }
}
