/*
 * Forwards events from a MaxAdView banner to an AdCallbackList. On load or load failure, it also
 * hands a result to ResultDelivery using continuation.b. Clicks, displays and loads are sent as
 * AdEventLambda with codes 9, 10 and 8, and failures are wrapped in AdErrorCallback. Collapse,
 * expand and hide events are ignored.
 */
package app.ads

import androidx.lifecycle.c_2
import app.ads.banner.FailToLoadException
import app.ads.banner.LoadedBanner
import app.ads.banner.MaxBanner
import app.ads3.AdCallbackList
import app.ads6.ResultDelivery
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.google.firebase.messaging.q_2
import lambdas.AdEventLambda
import ri.h_2

class BannerAdListener(
   private val loadStartTime: Long,
   private val adView: MaxAdView,
   request: BannerAdRequest,
   private val callback: AdCallbackList,
   private val continuation: c_2,
) : MaxAdViewAdListener {

   override fun onAdClicked(ad: MaxAd) {
      callback.dispatch(AdEventLambda(9))
   }

   override fun onAdCollapsed(ad: MaxAd) {}

   override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
      // Kind 0 makes AdErrorCallback call onAdShowFailed.
      callback.dispatch(AdErrorCallback(error, 0))
   }

   override fun onAdDisplayed(ad: MaxAd) {
      callback.dispatch(AdEventLambda(10))
   }

   override fun onAdExpanded(ad: MaxAd) {}

   override fun onAdHidden(ad: MaxAd) {}

   override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
      // Kind 1 routes to onAdLoadFailed, and the callbacks hear of the failure before the
      // exception is delivered.
      callback.dispatch(AdErrorCallback(error, 1))
      ResultDelivery.deliver(continuation.b as h_2, FailToLoadException(q_2(error), adUnitId))
   }

   override fun onAdLoaded(ad: MaxAd) {
      // This is the load duration in milliseconds: a start at 1000 and a load at 1450 give 450,
      // which is stored as loadedAtMillis.
      val elapsed = System.currentTimeMillis() - loadStartTime
      val loaded = LoadedBanner(
         loadedAtMillis = elapsed,
         bannerAd = MaxBanner(adView, ad.adUnitId),
         callback = callback,
      )
      // Listeners get code 8 before the loaded banner is delivered.
      callback.dispatch(AdEventLambda(8))
      ResultDelivery.deliver(continuation.b as h_2, loaded)
   }
}
