package adcallbacks

/** R8-merged lambda: AdsRewardConfig's default setNewAdsRewardBeautifyPlus (kind 29). */
class AdCallback(private val kind: Int) : (Any?) -> Any? {
    // Nothing in the tree tells what it does: it does nothing.
    override fun invoke(ad: Any?): Any? = Unit
}
