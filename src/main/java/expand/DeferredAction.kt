/*
 * Packs one of five deferred jobs into a Function0 whose three untyped slots are cast by kind when
 * it is invoked. Kind 0 re-runs an expand generation, kind 1 applies a template, kind 3 loads an
 * interstitial, and kind 2 and every other value put a follow-up action behind a reward ad. The
 * caller must fill first, second and third with the types the chosen branch casts to, because a
 * mismatch throws ClassCastException at invoke time rather than at construction. Only kind 1
 * returns a value of its own.
 */
package expand

import app.di2.InterstitialProvider as ConfigProvider
import ads.AdDismissCallback
import app.ads6.AdManager
import app.ads6.AdCallback as AdRequest
import kotlin.String as AdSlot
import kotlin.String
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.billing.BillingManager as PremiumState
import com.zallalio.beauty_full.common.beautify.template2.ui.edit.BeldeRaActivityV2
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import host.HostActivity as ComponentHost
import app.config.FeatureConfigDelegate as UiConfig
import feature.FeatureHost
import followup.AdFollowUpAction
import common.FunctionLambda as ActionLambda
import generation.GenerateErrorHandler
import params.GenerateOption
import app.rewardprovider.RewardProvider as AppConfigStore
import style.StyleHost
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class DeferredAction(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val option = second as GenerateOption
                val window = first as ExpandEditActivity
                val viewModel = window.viewModel
                val str = window.viewModel.savedPrompt ?: ""
                val dialogCallback = ExpandDialogCallback(window, 3)
                val path = third as String
                // The same option and path go to both generate and the error handler, so a failed
                // run can be retried with the same inputs.
                viewModel.generate(str, option, path, dialogCallback,
                    GenerateErrorHandler(window, option, path, 1)
                )
            }
            1 -> {
                val path = third as String
                // Kind 1 returns the result of applyTemplate directly instead of falling through
                // to Unit.
                return BeldeRaActivityV2.applyTemplate(first as BeldeRaActivityV2, second as ComponentHost, path)
            }
            2 -> {
                // The activity is held weakly and read back below, so a screen that has finished
                // or been destroyed since construction skips the whole branch.
                val weakActivity: Reference<BaseActivity> = WeakReference(second as BaseActivity)
                val onNextAction = ActionLambda(19, third as Function0<*>)
                val adController = (first as FeatureHost).adController
                val activity: Activity? = weakActivity.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val followUp = AdFollowUpAction(adController, 8, activity)
                    // When isRestored is true, no ad is shown and only the next action runs;
                    // followUp is not invoked on this path.
                    if (PremiumState.getInstance().isRestored) {
                        onNextAction.invoke()
                    } else {
                        // a configured unit that is not ready falls back to the cached one
                        val adUnit = (AppConfigStore.get() as UiConfig).subFeatureConfig.getSubFeatureListener()
                            ?.takeIf { it.isReady() } ?: adController.rewardAd
                        val weakRef = WeakReference(activity)
                        // The ready check is repeated because the fallback rewardAd does not go
                        // through takeIf and may be null or not ready.
                        if (adUnit != null && adUnit.isReady()) {
                            AdManager.getInstance().forceShowRewardAd(activity, adUnit, AdDismissCallback(adUnit, adController,
                                onNextAction, weakRef, followUp, 2))
                        } else {
                            // The cached ad is cleared before continuing so a later attempt does
                            // not pick up this unit again; the next action still runs, then
                            // followUp.
                            adController.rewardAd = null
                            onNextAction.invoke()
                            followUp.invoke()
                        }
                    }
                }
            }
            3 -> {
                val adManager = AdManager.getInstance()
                val host = first as ComponentHost
                val request = second as AdRequest
                // Kind 3 only starts the load; the outcome goes to the request callback, and the
                // branch returns Unit right away.
                adManager.loadInterstitial(host, third as AdSlot, request)
            }
            else -> {
                // This branch mirrors kind 2 but reads its ad controller from a StyleHost and its
                // config from ConfigProvider, and it passes 21, 6 and 1 where kind 2 passes 19, 8
                // and 2.
                val weakActivity: Reference<BaseActivity> = WeakReference(second as BaseActivity)
                val onNextAction = ActionLambda(21, third as Function0<*>)
                val adController = (first as StyleHost).adController
                val activity: Activity? = weakActivity.get()
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val followUp = AdFollowUpAction(adController, 6, activity)
                    if (PremiumState.getInstance().isRestored) {
                        onNextAction.invoke()
                    } else {
                        // a configured unit that is not ready falls back to the cached one
                        val adUnit = (ConfigProvider.get() as UiConfig).subFeatureConfig.getSubFeatureListener()
                            ?.takeIf { it.isReady() } ?: adController.rewardAd
                        val weakRef = WeakReference(activity)
                        if (adUnit != null && adUnit.isReady()) {
                            AdManager.getInstance().forceShowRewardAd(activity, adUnit, AdDismissCallback(adUnit, adController,
                                onNextAction, weakRef, followUp, 1))
                        } else {
                            adController.rewardAd = null
                            onNextAction.invoke()
                            followUp.invoke()
                        }
                    }
                }
            }
        }
        return Unit
    }
}
