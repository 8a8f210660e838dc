package share

import ads.banner.NativeAdController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The share screen's effect keyed on its native ad controller: loads the ad when there is one. */
class ShareEffect(private val adController: NativeAdController?, continuation: Continuation<*>?) {
    suspend operator fun invoke(scope: CoroutineScope) {
        adController?.loadAd()
    }
}
