package E5

/**
 * R8-merged two-argument lambda: kinds 7-10 are SDK callbacks, kinds 22 and 23 the default
 * shouldLoadRewardOptionAd / shouldLoadRewardGenOptionAd (the activity, then what runs next).
 */
class a_2(private val kind: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // The defaults go on without a reward ad.
        22, 23 -> (second as () -> Any?)()
        // Nothing in the tree tells what the callbacks do: they do nothing.
        else -> Unit
    }
}
