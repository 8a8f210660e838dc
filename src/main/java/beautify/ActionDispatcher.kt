/*
 * Routes a two-argument callback to one of several behaviours chosen by an integer kind, casting
 * both arguments and the captured target to the types that branch expects. The branches start a
 * beautify generation from a style click, save reward-display flags, return a fixed instance for a
 * Koin definition, route the splash screen, start a fitting generation, check a flow collector's
 * coroutine context, and place the editor's compare button. Each branch reads and writes state
 * owned by its target activity or view model. A wrong pairing of kind and target fails with
 * ClassCastException at the first cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package beautify

import ads.banner.NativeAdController
import tracking.Analytics as Logger2
import analytics2.AnalyticsHolder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.banner.ReadyState.INSTANCE as ReadyState
import app.beauty.edit.EditorActivity
import app.bundle.keys.SerializedObserver
import app.config.FeatureConfigDelegate
import app.config3.ScreenConfigs
import app.config4.FittingSdkFacade
import dialog.ContentDialogType
import app.navigation.ActionLambda
import app.prefs2.AppPrefs
import app.style.model.ClothItem
import com.elrino.aisupercam.ui.splash.SplashActivity
import com.elrino.shortcut.internal.ui.UninstallActivity
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import kotlinx.coroutines.Job
import repository.BeautifyPlusRepository as Repository
import dialog.ContentDialogType as ContentType
import fittingevents.FittingEvents
import tracking.AnalyticsSolutionTimer as FittingTracker
import kotlinx.coroutines.flow.internal.SafeCollector as ProcessingException
import kotlinx.coroutines.internal.ScopeCoroutine
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.Lazy as LazyValue
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import util.HashUtils as SharedPrefsHelper
import util.HashUtils
import model.BeautifyItem
import tracking.AnalyticsSolutionTimer as AnalyticsHub
import beautify.BaseBeautifyActivity as SeldaRoState
import uninstall.UninstallNavigation
import uninstallhooks.UninstallCallbacks
import vslprefs.VslPrefs

/**
 * Kind is fixed at construction, so one instance always runs the same branch; target holds the
 * object that branch works on.
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Any kind outside 0 to 6 falls through to the editor layout branch; the result is Unit except
     * for kinds 2, 5 and 6.
     */
    override fun invoke(param1: Any?, param2: Any?): Any? {
        val pageIndex = param1
        val model = param2
        val receiver = target
        when (kind) {
            0 -> {
                val itemPosition = pageIndex as BeautifyItem
                val itemId = model as Int
                val fragment = receiver as SeldaRoState
                // The banner request is made on every click before any check, so it also happens
                // when the current item is clicked again.
                val adManager: NativeAdController? = fragment.bannerAds
                adManager?.requestAd(ReadyState)
                val nowInstant = System.currentTimeMillis()
                // Logger2.startTime is the baseline for time_to_action; when generation waits
                // behind the ad dialog, GenerateEventAction measures from this same value, so its
                // figure includes the time spent in the dialog.
                Logger2.startTime = nowInstant
                val analytics = AnalyticsHub.instance
                val stateMachine = analytics.tracker()
                stateMachine.start("generate")
                val settings = fragment.getConfigs()
                val socialPublisher = settings.callbacks
                // Only the first character of the style label is capitalised, so "natural" becomes
                // "Natural"; a null style yields an empty string.
                val optionLabel = fragment.viewModel2.selectedStyle?.replaceFirstChar { it.uppercase() } ?: ""
                socialPublisher.onGenBeautyClick("beautify", optionLabel, itemPosition.name)
                if (fragment.viewModel2.canGenerateFree()) {
                    val currentSelection = fragment.viewModel2.positionState.value.toInt()
                    // Clicking the item already at the current position does nothing further: no
                    // generate event is logged and no new generation starts.
                    if (currentSelection != itemId) {
                        // Here time_to_action is measured moments after startTime was set, e.g. a
                        // startTime of 5000 and a current time of 5002 give "2".
                        val metaPairs = arrayOf(
                            Pair("feature_name", "beautify"),
                            Pair("sdk_version", "1.3.2-alpha07"),
                            Pair("time_to_action", (System.currentTimeMillis() - Logger2.startTime).toString()),
                            Pair("option", fragment.viewModel2.selectedStyle?.replaceFirstChar { it.uppercase() } ?: ""),
                            Pair("style", itemPosition.name)
                        )
                        val parameters = mapOf(*metaPairs)
                        val payload = Bundle()
                        parameters.forEach { (key, value) -> payload.putString(key, value) }
                        AnalyticsHolder.firebaseAnalytics?.logEvent("generate", payload)
                        fragment.viewModel2.generate(itemPosition, itemId, WeakReference(fragment))
                    }
                } else {
                    // The retry action gets the same item and position, so when it runs after the
                    // dialog it repeats the event log and the same-position check itself.
                    val retryAction = GenerateEventAction(fragment, itemPosition, itemId)
                    // No generation starts here; it is left to the retry action handed to the
                    // dialog.
                    fragment.showContentDialog(
                        ContentDialogType.WatchAdsToGen,
                        ActionLambda(fragment, 2, retryAction),
                        isShowContent = true
                    )
                }
                return Unit
            }
            1 -> {
                val highRewardEnabled = pageIndex as Boolean
                val rewardEnabled = model as Boolean
                // The prefs holder is lazy, so the first access to value creates it, and both
                // writes then go through that same instance.
                val premiumPrefs = receiver as LazyValue<AppPrefs>
                val editor = premiumPrefs.value.prefs.edit()
                // The high-reward flag is committed through an editor with apply, which writes
                // asynchronously, while the plain reward flag goes through HashUtils.putBoolean
                // under the "sharePref" name.
                editor.putBoolean("PREF_SHOW_REWARD_FITTING_GEN_RESULT_HIGH", highRewardEnabled)
                editor.apply()
                val writer = (premiumPrefs.value).prefs
                SharedPrefsHelper.putBoolean(writer, "sharePref", "PREF_SHOW_REWARD_FITTING_GEN_RESULT", rewardEnabled)
                return Unit
            }
            2 -> {
                // Kinds 2 and 5 take the Scope and ParametersHolder of a Koin definition but
                // ignore both and return the captured target as is, so every resolution yields the
                // same instance.
                val scope = pageIndex as Scope
                val params = model as ParametersHolder
                return receiver as FeatureConfigDelegate
            }
            3 -> {
                val launchContext = pageIndex as Context
                val incomingIntent = model as Bundle?
                val splashActivity = receiver as SplashActivity
                val selectedLanguageKey = "ARG_KEY_SELECTED_LANGUAGE_CODE"
                // A language code in the bundle is stored both in the activity's preferences and
                // in the shared VslPrefs store; a null bundle or a missing key leaves both
                // unchanged.
                val pendingLang = incomingIntent?.getString(selectedLanguageKey)
                if (pendingLang != null) {
                    val changer = splashActivity.preferences
                    changer.languageCode = pendingLang
                    val prefs = VslPrefs.vslSharePref
                    HashUtils.putString(prefs.prefs, "sharePref", "language_code", pendingLang)
                }
                val launchFromUninstall = splashActivity.preferences.prefs.getBoolean("IS_FROM_UNINSTALL", false)
                if (launchFromUninstall) {
                    // The flag is cleared before UninstallActivity starts, so the next splash
                    // launch goes to the main flow unless the flag is set again.
                    val editor = splashActivity.preferences.prefs.edit()
                    editor.putBoolean("IS_FROM_UNINSTALL", false)
                    editor.apply()
                    // The three UninstallNavigation objects differ only by their kind number and
                    // become the home, setting and uninstall callbacks in that order.
                    val closeUninstall = UninstallNavigation(splashActivity, 1)
                    val openSettings = UninstallNavigation(splashActivity, 2)
                    val startTransition = UninstallNavigation(splashActivity, 3)
                    // Callbacks are only registered once
                    if (!UninstallCallbacks.registered) {
                        // Because registered is a static flag, the callbacks keep the splash
                        // activity from the first registration, and later splash instances do not
                        // replace them.
                        UninstallCallbacks.registered = true
                        UninstallCallbacks.navigateToHome = closeUninstall
                        UninstallCallbacks.navigateToSetting = openSettings
                        UninstallCallbacks.onUninstall = startTransition
                    }
                    val toMiddle = Intent(splashActivity, UninstallActivity::class.java)
                    splashActivity.startActivity(toMiddle)
                } else {
                    splashActivity.startMainFlow()
                }
                return Unit
            }
            4 -> {
                val component = pageIndex as ClothItem
                val stepIndex = model as Int
                val slider = receiver as VslEditFittingsActivity
                val adManager: NativeAdController? = slider.bannerAd
                adManager?.requestAd(ReadyState)
                // Choosing the style that is already the generated one skips everything below,
                // including tracking and analytics.
                val currentVal = slider.viewModel.uiState.value.generatedStyle
                if (currentVal != component) {
                    val trackerEntry = FittingTracker.instance.tracker()
                    trackerEntry.start("generate")
                    val indicatorLabel = slider.binding.txtTitleFailed
                    val indicatorVisible = indicatorLabel.visibility
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a failure title that is
                    // showing has its animation stopped and is hidden before a new attempt.
                    if (indicatorVisible == 0) {
                        indicatorLabel.clearAnimation()
                        indicatorLabel.visibility = 8
                    }
                    // ActionLambda kind 17 carries the chosen item; it either runs at once or,
                    // when ads must be watched, is nested inside an ActionLambda of kind 18 that
                    // goes to the dialog.
                    val closeMenu = ActionLambda(slider, 17, component)
                    val watchAds = slider.viewModel.shouldWatchAds()
                    when (watchAds) {
                        true -> {
                            val gmsSettings = ActionLambda(slider, 18, closeMenu)
                            slider.showContentDialog(
                                ContentType.GeneratePhoto,
                                gmsSettings,
                                showAd = true,
                                showContent = true
                            )
                        }
                        false -> {
                            closeMenu.invoke()
                        }
                    }
                    // These updates run as soon as the dialog is shown or the action has run,
                    // without waiting for the dialog's result.
                    slider.selectedIndex = stepIndex
                    // Each style's id is converted to a string and compared with the item's id; if
                    // none matches, selectedStyle becomes null.
                    slider.viewModel.selectedStyle = slider.viewModel.generateStateFlow.value.styles.firstOrNull { it.id.toString() == component.id }
                    val sourceType = slider.viewModel.option ?: ""
                    val titleCode = component.name
                    // Fitting events are logged only when the fitting SDK facade holds a config.
                    val isEnabled = FittingSdkFacade.config != null
                    if (isEnabled) {
                        FittingEvents.logGenerate(sourceType, titleCode, "fitting")
                        FittingEvents.logScreen("fitting")
                    }
                }
                return Unit
            }
            5 -> {
                val scope = pageIndex as Scope
                val params = model as ParametersHolder
                return receiver as Repository
            }
            6 -> {
                // Counts matching context elements and verifies that emissions come from the collecting job
                var accumulator = pageIndex as Int
                val element = model as CoroutineContext.Element
                val key = element.key
                val surrogate = receiver as ProcessingException<*>
                // Each element of the emitting context is looked up under the same key in the
                // context captured when collection started.
                val replacedElement = surrogate.collectContext[key]
                val terminator = Job.Key
                // For the Job key, the emitter's job chain is walked up through parent, past
                // ScopeCoroutine wrappers, until it reaches the collector's job or the first job
                // that is not a ScopeCoroutine.
                if (key == terminator) {
                    val terminatingCollector = replacedElement as Job?
                    val producingCollector = element as Job
                    var parentObserver: Job? = producingCollector
                    var emissionJob: Job? = null
                    while (parentObserver != null) {
                        if (parentObserver == terminatingCollector || parentObserver !is ScopeCoroutine<*>) {
                            emissionJob = parentObserver
                            break
                        }
                        parentObserver = parentObserver.parent
                    }
                    // If the job where the walk stopped is not the collector's job, the emission
                    // came from a different coroutine, and an IllegalStateException with the
                    // message below is thrown.
                    if (emissionJob != terminatingCollector) {
                        val conflictMessage = buildString {
                            append("Flow invariant is violated:").append("\n\t\t")
                                .append("Emission from another coroutine is detected.").append("\n\t\t")
                                .append("Child of ").append(emissionJob).append(", ")
                                .append("expected child of ").append(terminatingCollector).append('.').append("\n\t\t")
                                .append("FlowCollector is not thread-safe and concurrent emissions are prohibited.").append("\n\t\t")
                                .append("To mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        }
                        throw IllegalStateException(conflictMessage.toString())
                    }
                    // The job counts as a match only when the collecting context had a job of its
                    // own.
                    if (terminatingCollector != null) {
                        accumulator++
                    }
                } else if (element != replacedElement) {
                    // Int.MIN_VALUE marks a mismatch, and later increments keep the total
                    // negative, so it can never equal an element count; MIN_VALUE plus three more
                    // matches is still far below zero.
                    accumulator = Int.MIN_VALUE
                } else {
                    accumulator++
                }
                return accumulator
            }
            else -> {
                // In this branch the first argument is passed to calculateFitRect before the
                // second, under the names frameHeight and frameWidth.
                val frameHeight = pageIndex as Int
                val frameWidth = model as Int
                val editorRef = receiver as EditorActivity
                val previewImage = editorRef.binding.imgPreview
                val previewDimens = previewImage.width to previewImage.height
                val targetWidth = previewDimens.first
                val targetHeight = previewDimens.second
                val overlayImage = editorRef.binding.imgPreview
                // A null rect leaves both the button and the view model unchanged.
                val cropBox = SerializedObserver.calculateFitRect(overlayImage, frameHeight, frameWidth)
                if (cropBox != null) {
                    // The gaps are the space between the fitted rect and the preview's bottom and
                    // end edges, truncated by toInt; a 1080 by 1920 preview with rect right 1000
                    // and bottom 1700.5 gives gapEnd 80 and gapBottom 219.
                    val gapBottomFloat = targetHeight - cropBox.bottom
                    val gapBottom = gapBottomFloat.toInt()
                    val gapEndFloat = targetWidth - cropBox.right
                    val gapEnd = gapEndFloat.toInt()
                    val isColdStart = editorRef.viewModel.isFirstLoad
                    // On the first load the button is left as it is; from the next call on, it is
                    // made visible and placed with the margins saved on that first load.
                    if (!isColdStart) {
                        val buttonRef = editorRef.binding.imgCompareOrigin
                        buttonRef.visibility = 0
                        val buttonContainer = editorRef.binding.imgCompareOrigin
                        val buttonLayout = buttonContainer.layoutParams
                        val constraintParams = buttonLayout as ConstraintLayout.LayoutParams
                        val cachedMargin = editorRef.viewModel.sizeTarget
                        val marginEndValue = cachedMargin.first.toInt()
                        constraintParams.setMarginEnd(marginEndValue)
                        val cachedBottomMargin = editorRef.viewModel.sizeTarget
                        val bottomMarginValue = cachedBottomMargin.second.toInt()
                        constraintParams.bottomMargin = bottomMarginValue
                        buttonContainer.layoutParams = constraintParams
                    }
                    val viewModelState = editorRef.viewModel
                    val hasLoadedBefore = viewModelState.isFirstLoad.not()
                    // This block runs only while isFirstLoad is true; it records the preview size,
                    // flips isFirstLoad to false and saves the gaps as sizeTarget, so the margins
                    // are measured once and then reused.
                    if (!hasLoadedBefore) {
                        val previewDimensPair = frameHeight to frameWidth
                        viewModelState.sizePreview = previewDimensPair
                        val firstLoadState = viewModelState.isFirstLoad.not()
                        viewModelState.isFirstLoad = firstLoadState
                        val travelPair = gapEnd to gapBottom
                        viewModelState.sizeTarget = travelPair
                    }
                    val originalDimens = frameHeight to frameWidth
                    // sizeOriginal is updated on every call with a non-null rect, unlike
                    // sizePreview and sizeTarget.
                    viewModelState.sizeOriginal = originalDimens
                }
                return Unit
            }
        }
    }
}
