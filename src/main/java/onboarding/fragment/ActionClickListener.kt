package onboarding.fragment

import android.content.Intent
import android.text.method.PasswordTransformationMethod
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
import bundles.BundleFactory
import analytics2.AnalyticsHolder
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.splash.SplashActivity
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.W_2
import com.google.android.material.datepicker.l_2
import com.ixlaro.easyanr.ANRDetailActivity
import com.velririo.ads.ads.interstitial.nativead.InterstitialNativeAdActivity
import com.velririo.billing.ui.VslBillingActivity
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.velririo.tutorial.vsltemplate4.splash.VslNativeSplashFullScrActivity
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import com.zallalio.beauty_full.common.fitting.ui.collection.GlowifyVslCollectionActivity
import endicon.ClearTextIconDelegate
import endicon.PasswordToggleIconDelegate
import app.touch.TapTimingController
import helpers.KoinHelper
import app.ads7.InterstitialLoader
import media.AppOpenManager
import media.ControlAnimator
import media.OptionViewHolder
import notice.NoticeDialog
import pages.OnboardingPageFragment
import popup.OptionsPopup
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
    /**
     * kind picks the branch, and target must be the type that branch casts to, or a
     * ClassCastException is thrown. Any kind outside 0..22 treats target as NoticeDialog.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> run {
                // The click time is taken first, so engagement_time spans from fragment.startTime
                // to the click.
                val currentTimeMillis = System.currentTimeMillis()
                val fragment = target as Onboarding2Fragment
                val ex = BundleFactory.fromPairs(
                    KoinHelper.durationPair("engagement_time", currentTimeMillis, fragment.startTime)
                )
                AnalyticsHolder.firebaseAnalytics?.logEvent("complete_ob2", ex)
                (fragment.parentOnboarding as VslTemplate4OnboardingActivity).goToNextStep()
            }

            1 -> run {
                ((target as OnboardingPageFragment).parentOnboarding as VslTemplate4OnboardingActivity).goToNextStep()
            }

            2 -> run {
                (target as RewardDialog).g(false, false)
            }

            3 -> run {
                val adsCode = SplashConfig.prefs.getString(SplashFlowKey)
                val afterInterOld = adsCode.contains("after_inter_old", false)
                val activity = target as VslNativeSplashFullScrActivity

                // The billing screen opens only when after_inter_old is set, the config is enabled
                // and the purchase is not restored. Otherwise the next screen gets the splash's
                // original extras.
                if (afterInterOld && SettingsProvider.instance().isFirstOpen() && !BillingManager.getInstance().isRestored) {
                    val intent = Intent(activity, VslBillingActivity::class.java)
                    intent.putExtra("source", "after_inter_old")
                    activity.startActivity(intent)
                } else {
                    AppStartManager.openNextScreen(activity, activity.intent.extras)
                }
                // The splash finishes on both paths, so back never returns to it.
                activity.finish()
            }

            4 -> run {
                (target as OptionsPopup).dismiss()
            }

            5 -> run {
                (target as ClearTextIconDelegate).let {
                    val editText = it.editText
                    // With no attached EditText the click does nothing.
                    if (editText != null) {
                        editText.text?.clear()
                        it.refreshEndIcon()
                    }
                }
            }

            6 -> run {
                (target as TapTimingController).onIconClicked()
            }

            7 -> run {
                (target as PasswordToggleIconDelegate).let {
                    val field = it.textField
                    if (field != null) {
                        // The cursor is saved before the transformation method is swapped and
                        // restored afterwards. It is restored only when it is not -1, which means
                        // no selection.
                        val p = field.selectionEnd
                        val current = it.textField
                        if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                            it.textField.transformationMethod = null
                        } else {
                            it.textField.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        if (p >= 0) it.textField.setSelection(p)
                        it.refreshEndIcon()
                    }
                }
            }

            8 -> run { ANRDetailActivity.n(target as ANRDetailActivity, v) }

            9 -> run { MaxNativeAdView.b(target as MaxNativeAd, v) }

            10 -> run {
                val dialog = target as W_2
                dialog.cancel()
            }

            11 -> run { (target as com.facebook.login.i_2).n() }

            12 -> run { (target as l_2<*>).l() }

            13 -> run { (target as InterstitialNativeAdActivity).finish() }

            14 -> run { (target as GlowifyVslCollectionActivity).finish() }

            15 -> run { (target as PhotoAdapter).folderListener?.invoke() }

            16 -> run {
                val eff = target as GlowifyVslEditClothesActivity
                eff.viewModel.dispatch(CaptureResult, null)
                eff.viewModel.isDirty = true
            }

            17 -> run {
                val manager = target as AppOpenManager
                manager.setToggled(!manager.isToggled)
            }

            18 -> run {
                val holder = target as OptionViewHolder
                val position = holder.bindingAdapterPosition
                val controller = holder.controller
                val anchor = controller.settingsView
                // Position 0 shows primaryOptions and 1 shows secondaryOptions. Any other
                // position, including -1 while unbound, closes the window.
                if (position == 0) {
                    controller.showOptions(controller.primaryOptions, anchor)
                } else if (position == 1) {
                    controller.showOptions(controller.secondaryOptions, anchor)
                } else {
                    controller.optionsWindow.dismiss()
                }
            }

            19 -> run {
                val at = target as ControlAnimator
                // Animations are reset before one starts, so only the clicked button's animation
                // runs. Other view ids only reset.
                at.resetAnimations()
                when (v.id) {
                    R.id.btnSkip -> { at.skipAnimation.start() }
                    R.id.btnSubmit -> { at.submitAnimation.start() }
                }
            }

            20 -> run { (target as RewardDialogReward).g(false, false) }

            21 -> run {
                val splash = target as SplashActivity
                val splashViewModel = splash.viewModelLazy.value
                val checkSkipSplash = SplashCallbacks(splash, 4)
                // Đủ 5 lần chạm thì bật cờ và chạy hành động
                if (AdManager.getInstance().enabledFlag.not()) {
                    // Counting stops once enabledFlag is true, so the fifth tap runs the callback
                    // once and later taps do nothing.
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
                val ad = InterstitialLoader.interstitialAd
                // The interstitial shows only when one is loaded and the remote flag allows it.
                // Both paths continue with the same nextAction.
                if (ad != null && showInter) {
                    InterstitialLoader.show(activity, ad, onNextAction = nextAction)
                } else {
                    nextAction.invoke()
                }
            }

            else -> run { (target as NoticeDialog).g(false, false) }
        }
    }
}
