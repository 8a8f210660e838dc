/*
 * Runs one of several actions for the all-feature screen, chosen by the id given at construction,
 * so one class can serve as many no-argument callbacks. Ids 0 and 2 hand the screen to the view
 * model's torveTixConfig to launch or share. Id 1 saves to the gallery, or opens a content dialog
 * when no free download is allowed. That dialog's callback is this class with id 3, which shows an
 * interstitial ad first unless BillingManager reports isRestored, then runs id 4. Id 4 and any
 * other id save the image directly.
 */
package app.feature.beauty

import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import java.lang.ref.WeakReference
import app.ui.content.ContentDialog
import app.ui.content.ContentCallback
import app.di2.LazyFactory
import app.billing.BillingManager
import ads.AdDismissCallback
import ads.AdFollowUpAction
import ads.AdShowManager

/**
 * Each instance holds its activity and one id; follow-up steps are built as new instances with
 * another id instead of reusing this one.
 */
class AllFeatureAction(
    private val activity: AllFeatureActivity,
    private val actionId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (actionId) {

            0 -> {
                val viewModel = activity.viewModel
                viewModel.torveTixConfig.launch(activity)
            }

            1 -> {
                val viewModel = activity.viewModel
                // When no free download is allowed, the dialog carries id 3, which leads through
                // the ad step to id 4 and the same save.
                if (viewModel.canDownloadFree()) {
                    viewModel.saveImageToGallery(WeakReference(activity))
                } else {
                    ContentDialog(
                        activity,
                        ContentCallback(AllFeatureAction(activity, 3), 1, LazyFactory(13))
                    ).show()
                }
            }

            2 -> {
                val viewModel = activity.viewModel
                val state = viewModel.uiState.value
                // The result image is shared when present; an empty result string falls back to
                // the original image.
                val image = state.imageResult.ifEmpty { state.imageOrigin }
                viewModel.torveTixConfig.shareImage(activity, image)
            }

            3 -> {
                val viewModel = activity.viewModel
                val weakActivity = WeakReference(activity)
                val nextAction = AllFeatureAction(activity, 4)
                val adLauncher = viewModel.adLauncher

                // The activity is reached through a weak reference and must be neither finishing
                // nor destroyed; otherwise nothing happens and no ad or save starts.
                val hostActivity = weakActivity.get()
                if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    val afterAdAction = AdFollowUpAction(adLauncher, 9, hostActivity)
                    // With isRestored the ad is skipped and only the save runs; afterAdAction is
                    // not invoked on this path.
                    if (BillingManager.getInstance().isRestored) {
                        nextAction.invoke()
                    } else {
                        var ad = adLauncher.adManager.interstitialSource.getAd()
                        // An ad that exists but is not ready is dropped, so the kept ad below gets
                        // a chance.
                        if (ad == null || !ad.isReady()) {
                            ad = null
                        }
                        // Fall back to the ad kept from an earlier load
                        if (ad == null) {
                            ad = com.facebook.applinks.b_2.a
                        }
                        val weakHost = WeakReference(hostActivity)
                        // The save and the follow-up action are handed to AdDismissCallback
                        // instead of being run here.
                        if (ad != null && ad.isReady()) {
                            AdShowManager.getInstance().show(
                                hostActivity,
                                ad,
                                AdDismissCallback(ad, adLauncher, nextAction, weakHost, afterAdAction, 3)
                            )
                        } else {
                            // With no ready ad, the kept ad is cleared, then the save and the
                            // follow-up run at once, in that order.
                            com.facebook.applinks.b_2.a = null
                            nextAction.invoke()
                            afterAdAction.invoke()
                        }
                    }
                }
            }

            else -> {
                // Id 4 comes from id 3 after the ad step, so it saves without repeating the
                // free-download check; any unmatched id lands here too.
                val viewModel = activity.viewModel
                viewModel.saveImageToGallery(WeakReference(activity))
            }
        }
    }
}
