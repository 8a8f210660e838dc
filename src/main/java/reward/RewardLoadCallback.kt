package reward

import android.app.Activity
import app.ads6.AdCallback
import app.ads6.AdErrorWrapper
import kotlin.jvm.internal.Ref

/**
 * Load callback of a preloaded reward ad of [highId]: when it fails and the normal ad is enabled
 * ([loadNormal]), the ad of [normalId] is loaded in its place; otherwise the cache entry is dropped.
 */
class RewardLoadCallback(
    private val cache: CacheKeyMap,
    private val highId: String,
    private val normalId: String,
    private val result: Ref.ObjectRef<Any?>?,
    private val loadNormal: Boolean,
    private val activity: Activity,
) : AdCallback() {

    override fun onAdLoadFailed(error: AdErrorWrapper?) {
        val key = CacheKeyMap.keyOf(highId, normalId)
        if (loadNormal) {
            val holder = cache.loadInterstitial(activity, normalId, highId)
            result?.element = holder
        } else {
            cache.interstitials.remove(key)
        }
    }
}
