/*
 * Turns deferred UI actions into no-argument callbacks. Each ActionLambda keeps a target, an
 * argument and a kind code, and invoke dispatches on that code to one of 26 numbered cases or a
 * fallback. Each case casts target and argument to the types it expects, so a wrong pairing throws
 * ClassCastException only when the callback runs. The cases keep no state of their own. They act
 * on shared state outside the object: state holders updated by compare-and-set, shared-preference
 * counters and flags, a click timestamp and the navigation stack. Every numbered case returns
 * Unit, and only the fallback returns a value.
 */
package app.navigation

import actions.OptionsLambda
import adconfig.AdConfig
import ads432.Feature432RewardRequester
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.viewModelScope
import beautify.BeautyRefreshJob
import beautyads.BeautyTemplateRewardRequester
import beautytemplate.BeautyTemplateModule
import click.MultipleEventsCutter
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import com.velririo.billing.model.Lifetime
import com.velririo.billing.model.Monthly
import com.velririo.billing.model.Quarterly
import com.velririo.billing.model.VslBannerToolConfig
import com.velririo.billing.model.VslToolConfig
import com.velririo.billing.model.Weekly
import com.velririo.billing.model.Yearly
import com.zallalio.beauty_full.common.beautify.template2.ui.beautify.BeautyV2Activity
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import com.zallalio.restore.internal.ui.activity.RestoreActivity
import common.FunctionLambda
import kotlinx.coroutines.launch
import downloadads.AllDownRewardRequester
import feedback.FeedbackState
import feedback.FeedbackViewModel
import fitting.FittingItem
import fittingactions.FittingLambda
import fittingads.FittingRewardRequester
import genads.GenRewardRequester
import genfeature.GenModule
import home.ToolClickHandler
import java.lang.ref.WeakReference
import nav.BackStackEntry
import nav.NavigationController
import nav.navOptions
import nav.NavigatorState
import paywall.SubscriptionViewModel
import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat
import photo.PhotoModule
import photoads.PhotoAdLoader
import removeads.RemoveRewardRequester
import removefeature.RemoveModule
import restore.RestoreViewModel
import reward.RewardActivity
import reward.RewardCallback
import rewardactions.RewardLambda
import rewardad.InterRewardFallback
import routes.RouteSpec
import sdk.SdkProvider
import storage.StoragePermissionHelper
import toolads.ToolRewardRequester
import toolconfig.ToolConfigModule
import tracking.Analytics
import tracking.AnalyticsEvents
import tracking.SolutionTimer

/**
 * The fields are untyped and read-only, so a composer can remember one instance and invoke it
 * again and again. Any meaning they have comes from the branch chosen by kind.
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val _viewModel = target as PaywallViewModel
                // The compare-and-set loop puts PaywallUiState(true) in place whatever the current
                // value was. It retries only when another writer changes the state between the
                // read and the swap. After that it navigates to "thankyou" with options built by
                // OptionsLambda(1).
                do {
                    val state = _viewModel.uiState
                    val current = state.value
                } while (!state.compareAndSet(current, PaywallUiState(true)))
                val builder = OptionsLambda(1)
                val navController = argument as NavigationController
                navController.navigate("thankyou", navOptions(builder))
                return Unit
            }
            1 -> {
                (target as Function1<String, *>).invoke(argument as String)
                return Unit
            }
            2 -> {
                val _activity = target as RewardActivity
                val _rewardManager = _activity.rewardManager()
                // The weak reference is read back at once, so show runs only if the activity is
                // still reachable. The loader and activity also go to InterRewardFallback, and
                // RewardLambda wraps the caller's RewardCallback as the next action.
                val _weakActivity = WeakReference(_activity)
                val _onNextAction = RewardLambda(4, argument as RewardCallback)
                val loader = _rewardManager.interLoader
                val shownActivity = _weakActivity.get() as Activity?
                if (shownActivity != null) {
                    loader.show(shownActivity, _onNextAction, InterRewardFallback(loader, shownActivity, 1))
                }
                return Unit
            }
            3 -> {
                // Every reward case follows the same order. It reads a high and a normal ad ID,
                // then two show flags, then calls requestReward on the activity argument. A
                // preference key that has never been written reads as true, so both ads are
                // allowed by default.
                val high = (RemoveModule.adConfig() as AdConfig).adIds.removeRewardHighId()
                val normal = (RemoveModule.adConfig() as AdConfig).adIds.removeRewardId()
                val requester = target as RemoveRewardRequester
                val showHigh = requester.preferences.sharedPreferences.getBoolean("show_remove_gen_o_reward_high", true)
                val show = requester.preferences.sharedPreferences.getBoolean("show_remove_gen_o_reward", true)
                requester.requestReward(argument as Activity, high, normal, showHigh, show)
                return Unit
            }
            4 -> {
                val viewModel = target as FeedbackViewModel
                val context = argument as Context
                val state = viewModel.uiState

                // The email is built only while isEmailSent is false. The flag is set below
                // whether a mail app opened, none was found, or an exception was caught, so later
                // calls do nothing.
                if (!(state.value as FeedbackState).isEmailSent) {
                    val versionName = context.getString(R.string.label_version)
                    // The body joins message and detail with " - ". For example, message "Crash"
                    // and detail "on save" give "Crash - on save".
                    val result = "${(state.value as FeedbackState).message} - ${(state.value as FeedbackState).detail}"

                    val subject = context.getString(R.string.label_i_have_problem)
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@feedback.example"))
                        putExtra(Intent.EXTRA_SUBJECT, "$subject - $versionName")
                        putExtra(Intent.EXTRA_TEXT, result)
                    }
                    try {
                        // Check for an email client being installed
                        if (emailIntent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(emailIntent)
                        } else {
                            // No email client installed on this device
                            Log.e("openEmail", "No email client is installed on this device.")
                        }
                    }
                    catch (ex: Exception) {
                        // When starting the activity throws, the same intent is offered through a
                        // system chooser and the exception message is logged.
                        context.startActivity(Intent.createChooser(emailIntent, "Choose your email app"))
                        Log.e("openEmail", ex.message.toString())
                    }

                    while (true) {
                        val current = state.value
                        // copy keeps every other FeedbackState field and flips only isEmailSent.
                        // The loop retries until no concurrent update slips in between.
                        if (state.compareAndSet(current, (current as FeedbackState).copy(isEmailSent = true))) break
                    }
                }
                return Unit
            }
            5 -> {
                val sdkInt = Build.VERSION.SDK_INT
                val helper = target as StoragePermissionHelper
                // On API 29 (Q) and above, the callback runs with no permission check at all.
                if (sdkInt >= Build.VERSION_CODES.Q) {
                    (argument as Function0<*>)()
                } else {
                    val _context = helper.context
                    val isGrantedPermission = ContextCompat.checkSelfPermission(_context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

                    if (!isGrantedPermission) {
                        val entry = StoragePermissionHelper.PERMISSIONS
                        val pref = helper.preferences
                        // The counter keeps track of how many times permission has been requested.
                        // A call with count 0 saves 1 and asks, and a call with count 1 saves 2
                        // and asks. From count 2 on, the app's system settings page opens and the
                        // counter is no longer raised.
                        val count = pref.sharedPreferences.getInt("pref_permission_storage", 0)
                        if (count >= 2) {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", _context.packageName, null)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            _context.startActivity(intent)
                        }
                        else {
                            pref.sharedPreferences.edit().putInt("pref_permission_storage", count + 1).apply()

                            // requestPermissions needs an Activity. If the helper's context is not
                            // one, the counter is still raised but no dialog appears.
                            val a = if (_context is Activity) _context else null
                            if (a != null) {
                                // Request code 100 is the value the permission result will carry
                                // back to the activity.
                                ActivityCompat.requestPermissions(a, entry, 100)
                            }
                        }
                    }
                    else {
                        (argument as Function0<*>)()
                    }
                }
                return Unit
            }
            6 -> {
                val high = (SdkProvider.adConfig() as AdConfig).adIds.reward432HighId()
                val normal = (SdkProvider.adConfig() as AdConfig).adIds.reward432Id()
                val requester = target as Feature432RewardRequester
                val showHigh = requester.preferences.sharedPreferences.getBoolean("show_432_gen_o_reward_high", true)
                val show = requester.preferences.sharedPreferences.getBoolean("show_432_gen_o_reward", true)
                requester.requestReward(argument as Activity, high, normal, showHigh, show)
                return Unit
            }
            7 -> {
                val high = (GenModule.adConfig() as AdConfig).adIds.genRewardHighId()
                val normal = (GenModule.adConfig() as AdConfig).adIds.genRewardId()
                val requester = target as GenRewardRequester
                // Here the two show flags come from rewardSettings rather than from raw preference
                // keys.
                val showHigh = requester.rewardSettings.isHighRewardEnabled()
                val show = requester.rewardSettings.isRewardEnabled()
                requester.requestReward(argument as Activity, high, normal, showHigh, show)
                return Unit
            }
            8 -> {
                val high = (BeautyTemplateModule.adConfig() as AdConfig).adIds.beautyTemplateRewardHighId()
                val normal = (BeautyTemplateModule.adConfig() as AdConfig).adIds.beautyTemplateRewardId()
                val requester = target as BeautyTemplateRewardRequester
                val showHigh = requester.preferences.sharedPreferences.getBoolean("show_beauty_template_gen_o_reward_high", true)
                val show = requester.preferences.sharedPreferences.getBoolean("show_beauty_template_gen_o_reward", true)
                requester.requestReward(argument as Activity, high, normal, showHigh, show)
                return Unit
            }
            9 -> {
                val requester = target as AllDownRewardRequester
                // This requester supplies its own ad-unit source instead of a module-wide config.
                val high = requester.adSource.adUnits.allDownRewardHighId()
                val normal = requester.adSource.adUnits.allDownRewardId()
                val preferences = requester.preferences
                val showHigh = preferences.sharedPreferences.getBoolean("show_all_down_o_reward_high", true)
                val show = preferences.sharedPreferences.getBoolean("show_all_down_o_reward", true)
                requester.requestReward(argument as Activity, high, normal, showHigh, show)
                return Unit
            }
            10 -> {
                val viewModel = (target as BeautyV2Activity).beautyViewModel()
                if ((argument as BeautyV2Activity?) != null) {
                    // The refresh job runs in the view model's scope, so it is cancelled when that
                    // view model is cleared.
                    viewModel.viewModelScope.launch(block = BeautyRefreshJob(viewModel, null))
                }
                return Unit
            }
            // Kinds 11 to 14 buy a recurring plan's idPackage with type 2. Kind 15 buys Lifetime
            // with type 1.
            11 -> {
                (target as SubscriptionViewModel).purchase(2, (argument as Weekly).idPackage)
                return Unit
            }
            12 -> {
                (target as SubscriptionViewModel).purchase(2, (argument as Monthly).idPackage)
                return Unit
            }
            13 -> {
                (target as SubscriptionViewModel).purchase(2, (argument as Quarterly).idPackage)
                return Unit
            }
            14 -> {
                (target as SubscriptionViewModel).purchase(2, (argument as Yearly).idPackage)
                return Unit
            }
            15 -> {
                (target as SubscriptionViewModel).purchase(1, (argument as Lifetime).idPackage)
                return Unit
            }
            16 -> {
                val multipleEventsCutter = target as MultipleEventsCutter
                val onClick = argument as Function0<*>

                // The click is wrapped in FunctionLambda(15, onClick) and runs only if 700 ms have
                // passed since the last recorded time. For example, if the last time is 1000, a
                // click at 1500 is dropped and a click at 1700 runs.
                val event = FunctionLambda(15, onClick)

                // Ignores clicks that come within 700 ms of the last handled one
                if (System.currentTimeMillis() - multipleEventsCutter.lastEventTimeMs >= 700L) {
                    event.invoke()
                    // The time is recorded after the handler returns, so a slow handler pushes the
                    // window forward. If the handler throws, no time is recorded.
                    multipleEventsCutter.lastEventTimeMs = System.currentTimeMillis()
                }
                return Unit
            }
            17 -> {
                val activity = target as VslEditFittingsActivity
                // The chosen FittingItem is applied through the activity's view model, with false
                // as the flag.
                activity.viewModel.applyItem(activity, argument as FittingItem, false)
                return Unit
            }
            18 -> {
                // The argument must itself be an ActionLambda. FittingLambda(2, …) wraps it as the
                // follow-up to the reward ad, and the activity is passed only as a weak reference.
                val it = target as VslEditFittingsActivity
                it.viewModel.showRewardAd(
                    WeakReference(it),
                    FittingLambda(2, argument as ActionLambda)
                )
                return Unit
            }
            19 -> {
                val rRef = target as RestoreActivity
                // Reading viewModelLazy.value creates the view model on first access.
                val _viewModel = rRef.viewModelLazy.value as RestoreViewModel
                val _weakActivity = WeakReference(rRef)

                SdkProvider.instance()
                // time_to_action is taken from the shared timer at this moment, before generate
                // starts.
                val _baseMapEvent = arrayOf<Pair<String, Any?>>(
                    "feature_name" to "restore",
                    "sdk_version" to "1.3.2-alpha07",
                    "option" to "",
                    "style" to "restore",
                    "time_to_action" to SolutionTimer.getInstance().timeSince("generate")
                )

                // The app's analytics hands the event to each of its destinations.
                AnalyticsEvents.logEvent("generate", *_baseMapEvent)
                // The view model's generate runs restoreGenerate and loads the result when it succeeds.
                _viewModel.generate(argument as Context)
                return Unit
            }
            // The given back-stack entry is popped with the flag false.
            20 -> {
                (target as NavigatorState).pop(argument as BackStackEntry, false)
                return Unit
            }
            21 -> {
                // A null URI does nothing. Otherwise the photo module's loader loads with the
                // PickPhotoActivity argument and that URI.
                val uri = target as String?
                uri?.let {
                    val loadAdsRates = PhotoModule.adLoader() as PhotoAdLoader
                    argument as PickPhotoActivity
                    loadAdsRates.load(argument, uri)
                }
                return Unit
            }
            22 -> {
                val requester = target as FittingRewardRequester
                // Ad IDs are passed only when the requester has an ad config; otherwise both are
                // empty strings.
                val inter = if (requester.adConfig() != null) "<REWARD_HIGH_AD_UNIT_ID>" else ""
                val nativeAd = if (requester.adConfig() != null) "<REWARD_AD_UNIT_ID>" else ""
                val preferences = requester.preferences
                // This preferences type exposes sharedPreferences as a method rather than a
                // property.
                val showHigh = preferences.sharedPreferences().getBoolean("show_fitting_gen_o_reward_high", true)
                val show = preferences.sharedPreferences().getBoolean("show_fitting_gen_o_reward", true)
                requester.requestReward(argument as Activity, inter, nativeAd, showHigh, show)
                return Unit
            }
            // Kinds 23 and 24 pass the same two values to the click handler, taken from a banner
            // config or from a tool config.
            23 -> {
                (target as ToolClickHandler).invoke(
                    (argument as VslBannerToolConfig).isFeature,
                    argument.bannerDirection,
                )
                return Unit
            }
            24 -> {
                (target as ToolClickHandler).invoke(
                    (argument as VslToolConfig).isFeature,
                    argument.toolDirection,
                )
                return Unit
            }
            25 -> {
                // The normal-reward flag comes from isRewardEnabled on the preferences rather than
                // from a key read here.
                val high = ToolConfigModule.adConfig().toolRewardHighId()
                val normal = ToolConfigModule.adConfig().toolRewardId()
                val requester = target as ToolRewardRequester
                val showHigh = requester.preferences.sharedPreferences.getBoolean("show_432_gen_o_reward_high", true)
                val enabled = requester.preferences.isRewardEnabled()
                requester.requestReward(argument as Activity, high, normal, showHigh, enabled)
                return Unit
            }
            else -> return listOf((target as RouteSpec) to (argument as Any?))
        }
    }
}
