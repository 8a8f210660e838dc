/*
 * Runs one deferred step of the erase screen, chosen by mode. Mode 0 prepares removal and requests
 * a reward ad from the view model, and 1 opens the result screen and finishes the activity. Mode 2
 * returns null, and 3 fetches EraseViewModel from the activity's store with the ad repository's
 * factory. Mode 4 puts mode 0 behind a rewarded ad unless the user is premium, and any other mode
 * sends NextStep and dims the report icon.
 */
package app.erase

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.ads.AdManagerProvider
import app.ads.AdRepository
import app.config.UiConfig
import app.navigation.ActionLambda
import analytics.FeatureHelper
import app.reward.RewardAdCallback
import app.ads6.AdManager
import app.billing.BillingManager as PurchaseManager
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import ui.binding.EraseToolBinding

class EraseDeferredAction(
    val activity: GlowifyEraseActivity, val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.mode) {
            0 -> {
                activity.prepareRemove()
                activity.getViewModel().showRewardAd(WeakReference(activity))
                Unit
            }
            1 -> {
                AdManagerProvider.checkInit()
                val imagePath = activity.getViewModel().imagePath
                // A null imagePath is passed as an empty string, and the activity finishes right
                // after the handoff.
                FeatureHelper.openResultScreen(imagePath ?: "", WeakReference(activity), activity.openFrom)
                activity.finish()
                Unit
            }
            2 -> null
            3 -> {
                val repository = AdManagerProvider.adRepository.value as AdRepository
                val factory = repository.factory
                val provider = ViewModelProvider(
                    activity.viewModelStore,
                    factory,
                    activity.defaultViewModelCreationExtras
                )
                val modelClass = EraseViewModel::class
                // The key repeats ViewModelProvider's default-key format, so this returns the same
                // EraseViewModel instance that an unkeyed get for this class on the same store
                // would return, with the repository's factory used only when none exists yet.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                    EraseViewModel::class.java
                )
            }
            4 -> {
                val viewModel = activity.getViewModel()
                val weakActivity: Reference<GlowifyEraseActivity> = WeakReference(activity)
                // This mode-0 instance is the continuation that is either run directly or handed
                // to RewardAdCallback.
                val onNextAction = EraseDeferredAction(activity, 0)
                val adHelper = viewModel.rewardAdUtils
                // When the activity is finishing or destroyed, nothing below runs and neither
                // callback fires.
                val currentActivity = weakActivity.get() as Activity?
                if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                    val onAdClosed = ActionLambda(adHelper, 3, currentActivity)
                    if (PurchaseManager.getInstance().isPremium) {
                        // Premium users skip the ad: only the continuation runs, and onAdClosed is
                        // not called.
                        onNextAction.invoke()
                    } else {
                        // Falls back to the shared ad unit when the configured one is missing or disabled.
                        var adUnit = (AdManagerProvider.getUiConfig() as UiConfig).subFeatureConfig.getRewardAdUnit()
                        // A configured, enabled unit is used as is, while a disabled one, or none
                        // at all, is replaced by the value in com.facebook.applinks.b_2.a.
                        if (adUnit != null) {
                            if (!adUnit.isEnabled()) {
                                adUnit = null
                            }
                            if (adUnit == null) {
                                adUnit = com.facebook.applinks.b_2.a
                            }
                        } else {
                            adUnit = com.facebook.applinks.b_2.a
                        }
                        val weakReference = WeakReference(currentActivity)
                        // The fallback value may itself be null or disabled, so enablement is
                        // checked again.
                        if (adUnit != null && adUnit.isEnabled()) {
                            AdManager.getInstance().showRewardedAd(
                                currentActivity,
                                adUnit,
                                RewardAdCallback(adUnit, onNextAction, weakReference, onAdClosed, 0)
                            )
                        } else {
                            // With no usable unit the fallback is cleared and removal goes on
                            // without an ad: the continuation runs first, then onAdClosed.
                            com.facebook.applinks.b_2.a = null
                            onNextAction.invoke()
                            onAdClosed.invoke()
                        }
                    }
                }
                Unit
            }
            else -> {
                EraseViewModel.handleIntent(activity.getViewModel(), NextStep)
                val y = (activity.getBinding() as EraseToolBinding).eraseView
                // 0.4 dims the report icon until REMOVE_OBJECT_SUCCESS in EraseStateHandler sets
                // it back to 1.
                y.setIconReportAlpha(0.4f)
                Unit
            }
        }
    }
}
