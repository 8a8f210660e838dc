/*
 * Routes one shared click handler to many screens: the kind fixed at construction picks a branch,
 * and target is cast to the type that branch expects, so a mismatched pair throws
 * ClassCastException at click time. Branches range from dismissing dialogs and finishing
 * activities to onboarding navigation, splash routing by remote config and billing state, and a
 * five-tap gate on the splash screen. Any kind without its own branch, such as 4 to 7, 9 to 12 or
 * 17 to 19, falls through to dismissing target as a DialogFragment.
 */
package onboarding.fragment

import android.content.Intent
import android.view.View
import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.ShowInterSplashOnboarding1.INSTANCE as ShowInterSplashOnboarding1
import app.ads6.AdManager
import app.avatar.CaptureResult
import app.billing.BillingManager
import app.gallery.PhotoAdapter
import app.language.LanguageActivity
import app.config8.AppStartManager
import app.ui.dialog.RewardDialog
import app.ui.reward.RewardDialog as RewardDialogReward
import analytics2.AnalyticsHolder
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.splash.SplashActivity
import com.ixlaro.easyanr.ANRDetailActivity
import com.velririo.ads.ads.interstitial.nativead.InterstitialNativeAdActivity
import com.velririo.billing.ui.VslBillingActivity
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.velririo.tutorial.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import com.zallalio.beauty_full.common.fitting.ui.collection.GlowifyVslCollectionActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment as NoticeDialog
import kotlin.system.exitProcess
import app.ads7.InterstitialLoader
import app.onboarding.fragment.OnboardingContentFragment as OnboardingPageFragment
import settings.SettingsProvider
import app.billingconfig.BillingRemoteConfig as SplashConfig
import app.billingconfig.PaywallPositionsKey as SplashFlowKey
import splashflow.SplashCallbacks
import onboarding3.OnboardingStep

/**
 * Click listener dùng chung cho nhiều màn hình.
 *
 * @param kind chọn hành động khi click (0..23)
 * @param target đối tượng nhận hành động
 */
class ActionClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> run {
                val currentTimeMillis = System.currentTimeMillis()
                val fragment = target as Onboarding2Fragment
                // Engagement time is the gap in milliseconds between the click and the fragment's
                // startTime, e.g. a startTime of 10000 and a click at 13500 log 3500 with
                // complete_ob2.
                val ex = bundleOf("engagement_time" to currentTimeMillis - fragment.startTime)
                AnalyticsHolder.firebaseAnalytics?.logEvent("complete_ob2", ex)
                (fragment.parentOnboarding as VslTemplate4OnboardingActivity).onNextClicked()
            }

            1 -> run {
                ((target as OnboardingPageFragment).parentOnboarding as VslTemplate4OnboardingActivity).onNextClicked()
            }

            2 -> run {
                (target as RewardDialog).dismiss()
            }

            3 -> run {
                val adsCode = SplashConfig.prefs.getString(SplashFlowKey)
                val afterInterOld = adsCode.contains("after_inter_old", false)
                val activity = target as VslNativeSplashFullScrActivity

                // The billing screen opens only when all three hold: the config string contains
                // after_inter_old, this is the first open, and billing is not restored; otherwise
                // the next screen receives the splash intent's extras.
                if (afterInterOld && SettingsProvider.instance().isFirstOpen() && !BillingManager.getInstance().isRestored) {
                    val intent = Intent(activity, VslBillingActivity::class.java)
                    intent.putExtra("source", "after_inter_old")
                    activity.startActivity(intent)
                } else {
                    AppStartManager.openNextScreen(activity, activity.intent.extras)
                }
                // The splash activity finishes on both paths, so it does not remain on the back
                // stack.
                activity.finish()
            }

            // The task is removed before the process exits with status 0; exitProcess never
            // returns.
            8 -> run { (target as ANRDetailActivity).finishAndRemoveTask(); exitProcess(0) }

            13 -> run { (target as InterstitialNativeAdActivity).finish() }

            14 -> run { (target as GlowifyVslCollectionActivity).finish() }

            15 -> run { (target as PhotoAdapter).folderListener?.invoke() }

            16 -> run {
                val eff = target as GlowifyVslEditClothesActivity
                eff.viewModel.dispatch(CaptureResult, null)
                eff.viewModel.isDirty = true
            }

            20 -> run { (target as RewardDialogReward).dismiss() }

            21 -> run {
                val splash = target as SplashActivity
                val splashViewModel = splash.viewModelLazy.value
                val checkSkipSplash = SplashCallbacks(splash, 4)
                // Đủ 5 lần chạm thì bật cờ và chạy hành động
                if (AdManager.getInstance().enabledFlag.not()) {
                    // Taps count only while enabledFlag is false; on the fifth tap, when tapCount
                    // goes from 4 to 5, the flag is set and the SplashCallbacks action runs once,
                    // and later taps are ignored because the outer check then fails.
                    splashViewModel.tapCount++
                    if (splashViewModel.tapCount >= 5) {
                        AdManager.getInstance().enabledFlag = true
                        checkSkipSplash.invoke()
                    }
                }
            }

            22 -> run {
                val activity = target as LanguageActivity
                val showInter = ConfigKeys.DEFAULT_KEYS.getBoolean(ShowInterSplashOnboarding1)
                val nextAction = OnboardingStep(activity, 2)
                val ad = InterstitialLoader.loadedAd
                // The interstitial is shown only when one is already loaded and the remote flag
                // allows it; the next onboarding step then runs from the ad's onNextAction
                // callback, and otherwise it runs at once.
                if (ad != null && showInter) {
                    InterstitialLoader.show(activity, ad, onNextAction = { nextAction() })
                } else {
                    nextAction.invoke()
                }
            }

            else -> run { (target as NoticeDialog).dismiss() }
        }
    }
}
