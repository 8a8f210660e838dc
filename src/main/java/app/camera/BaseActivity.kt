/*
 * Base activity that builds the data-binding layout, edge-to-edge window, light system bars and
 * inset padding, then either wires the full camera screen when variant is 0 or calls the subclass
 * setup hooks for any other variant. Both the settings object and barType are picked by variant
 * when the activity is built, so the casts in attachBaseContext and onCreate expect the matching
 * variant. For variant 0 the instance must also be a CameraActivity, whose view models, adapters
 * and launchers onCreate reads directly. onWindowFocusChanged reapplies the same bar flags that
 * onCreate set.
 */
package app.camera

import app.ads6.AdManager
import admodel.AdInterstitial
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import utils.LocaleContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.camera.style.CameraCallbackHandler
import app.camera.style.CameraClickHandler
import app.camera.style.CameraStateListener
import app.camera.style.CategoriesCollector
import app.camera.style.FilterModelsCollector
import app.camera.style.FilterNameCollector
import app.camera.style.FilterSliderHandler
import app.camera.style.IntensitySeekBarListener
import app.camera.style.ZoomRatiosCollector
import inappupdate.InAppUpdateManager as InAppUpdater
import app.billing.BillingManager
import callbacks.CallbackLambdas as UpdateResultCallback
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.camera.CameraActivity
import app.ui.bars.LightSystemBars
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Grid
import com.otaliastudios.cameraview.controls.Mode
import com.otaliastudios.cameraview.size.SizeSelectors
import common.BarType
import compat.CutoutCompat
import androidx.databinding.ViewDataBinding as Binding
import databind.DataBinderHolder
import cameraui.ActivityCameraBinding as CameraBinding
import session.OnEachFlow
import app.di2.LazyFactory
import androidx.activity.enableEdgeToEdge
import ext.ClickExt
import gl.filter.DefaultShaderFilter
import flows.SelectorFlow
import host.HostActivity
import insets.BarInsetsListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import lambda.ActionLambda
import model.CameraBarType
import model.ConsentState
import permission.PermissionHelper
import settings.CameraPreferences
import app.prefs2.AppPrefs
import app.geometry.shape.DependencyProvider
import reward.CacheKeyMap
import reward.RewardLoadCallback
import app.state.AppState
import androidx.core.view.ViewCompat as InsetsCompat
import java.lang.ref.Reference
import java.lang.ref.WeakReference

/**
 * Basisklasse für Activities mit DataBinding.
 *
 * [variant] 0 richtet die Kamera-Activity ein, jeder andere Wert den allgemeinen Ablauf
 * über die abstrakten Setup-Methoden:
 * - Edge-to-Edge und Display-Cutout
 * - Systemleisten-Symbol-Farbverwaltung
 * - Fenster-Inset-Listener auf der Root-View
 */
abstract class BaseActivity(
    val variant: Int,
) : HostActivity() {

    // Binding wird in onCreate() initialisiert.
    lateinit var binding: Binding

    /**
     * Fixed to true and read both in onCreate and in onWindowFocusChanged, so the bar icon style
     * stays the same each time it is applied.
     */
    val lightStatusBar = true
    val lightNavBar = true

    /**
     * Variant 1 is the only value that yields a BarType entry, which the general branch of
     * onCreate casts to; every other value yields CameraBarType, which the camera branch casts to.
     */
    val barType: Enum<*> = when (variant) {
        1 -> BarType.StatusBar
        else -> CameraBarType.StatusBar
    }

    /**
     * Lazy, so the settings object is built on first read, which happens in attachBaseContext
     * before onCreate runs.
     */
    val settings: Lazy<Any?> = when (variant) {
        1 -> lazy(DependencyProvider(3))
        else -> lazy(LazyFactory(19))
    }

    /** Einstellungen der Kamera-Variante */
    open fun cameraPreferences(): CameraPreferences = settings.value as CameraPreferences

    /**
     * Versieht den Kontext mit der gespeicherten Sprache.
     */
    final override fun attachBaseContext(newBase: Context?) {
        // Variant 0 reads the language through CameraPreferences, any other variant casts the same
        // lazy value to AppPrefs; a null newBase is passed on as null without wrapping.
        when (variant) {
            0 -> super.attachBaseContext(
                newBase?.let { LocaleContext.wrap(it, cameraPreferences().getLanguageCode()) }
            )

            else -> super.attachBaseContext(
                newBase?.let { LocaleContext.wrap(it, (settings.value as AppPrefs).languageCode) }
            )
        }
    }

    /** Layout-Ressourcen-ID für diese Activity */
    abstract fun getLayoutId(): Int

    /** Setup UI Listener und Manager */
    abstract fun setupListeners()

    /** Initialisierung der UI-Komponenten */
    abstract fun initViews()

    /** Set-up bildschirmbezogener Beobachter */
    open fun setupObservers() {}

    /** Andere Setups */
    open fun setupExtras() {}

    /**
     * Marked final, so subclasses take part only through the setup hooks on the general path or
     * through the CameraActivity members on the camera path.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the window is set up edge-to-edge before the superclass
        // creates anything.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val c = lightStatusBar
        val n = lightNavBar
        val t = barType

        when (variant) {
            0 -> {
                // Takes the layout from CameraActivity.layoutId rather than getLayoutId(), so
                // variant 0 needs this instance to be a CameraActivity or the cast throws.
                binding = DataBinderHolder.bind(this, (this as CameraActivity).layoutId)

                // Cutout mode is only set on API 28 and above; on older devices this step is
                // skipped.
                if (Build.VERSION.SDK_INT >= 28) {
                    CutoutCompat.allowDisplayCutout(window.attributes)
                }
                LightSystemBars.apply(this, n, c)

                val rootView = binding.root
                val paddingFlags = t as CameraBarType

                // The listener gets the camera bar type, which decides the padding applied to the
                // root view from the window insets.
                InsetsCompat.setOnApplyWindowInsetsListener(rootView, BarInsetsListener(3, paddingFlags))

                with(this as CameraActivity) {
                    // Stores a handler holding this activity in the global AppState callback, so
                    // it stays reachable from there until it is replaced.
                    AppState.onOpenWhenTakePhoto = CameraCallbackHandler(this@with, 1)

                    // This selector is not wrapped in distinctUntilChanged, so every emission
                    // reaches CategoriesCollector, repeated values included.
                    OnEachFlow(SelectorFlow(viewModel.styleFlow, 1), CategoriesCollector(this@with))
                        .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                        .launchIn(lifecycleScope)
                    // distinctUntilChanged drops repeated values, so FilterModelsCollector runs
                    // only when the selected value actually changes.
                    OnEachFlow(
                        SelectorFlow(viewModel.styleFlow, 2).distinctUntilChanged(),
                        FilterModelsCollector(this@with)
                    )
                        .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                        .launchIn(lifecycleScope)
                    // Same pattern as the models flow: FilterNameCollector sees only changed
                    // values, and collection is tied to the CREATED state.
                    OnEachFlow(
                        SelectorFlow(viewModel.styleFlow, 3).distinctUntilChanged(),
                        FilterNameCollector(this@with)
                    )
                        .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                        .launchIn(lifecycleScope)
                    // Unlike the three style flows, the zoom flow is not wrapped in
                    // flowWithLifecycle, so it is collected for as long as lifecycleScope is
                    // active.
                    OnEachFlow(
                        SelectorFlow(viewModel.zoomFlow, 4).distinctUntilChanged(),
                        ZoomRatiosCollector(this@with)
                    )
                        .launchIn(lifecycleScope)

                    (binding as CameraBinding).apply {
                        // Handler codes 0, 1 and 3 through 8 go to these views; code 2 is set on
                        // the option dialog further down.
                        ClickExt.setClickAction(imgSetting, CameraClickHandler(this@with, 1))
                        ClickExt.setClickAction(imgFlash, CameraClickHandler(this@with, 3))
                        ClickExt.setClickAction(imgSwipe, CameraClickHandler(this@with, 4))
                        ClickExt.setClickAction(imgGallery, CameraClickHandler(this@with, 5))
                        ClickExt.setClickAction(imgCaptureFilter, CameraClickHandler(this@with, 6))
                        ClickExt.setClickAction(imgNone, CameraClickHandler(this@with, 7))
                        ClickExt.setClickAction(imgFrame, CameraClickHandler(this@with, 8))
                        ClickExt.setClickAction(imgSub, CameraClickHandler(this@with, 0))
                    }
                    // Uses code 0 of CameraCallbackHandler, while the AppState callback above uses
                    // code 1.
                    settingsViewModel.onSizeSelected = CameraCallbackHandler(this@with, 0)

                    // The ActionLambda is created on each selection and reads binding at that
                    // moment rather than when the listener is set.
                    configProvider.onFilterSelected = { ActionLambda(binding as CameraBinding, 8, this@with)(it) }
                    dialogHelper.onOptionClick = CameraClickHandler(this@with, 2)

                    (binding as CameraBinding).seekBarIntensity.setOnSeekBarChangeListener(
                        IntensitySeekBarListener(
                            this@with,
                        )
                    )

                    (binding as CameraBinding).slider.addOnChangeListener(
                        FilterSliderHandler(
                            this@with,
                        )
                    )

                    // Sets a black status bar colour after the light bar icons were applied above.
                    window.setStatusBarColor(getColor(R.color.black))
                    (binding as CameraBinding).sizeRecycler.apply {
                        // Clearing the item animator turns off change animations for the size list
                        // before its adapter is set.
                        setItemAnimator(null)
                        setAdapter(settingsViewModel)
                    }

                    (binding as CameraBinding).cameraView.setPictureSize(SizeSelectors.smallest())
                    (binding as CameraBinding).cameraView.setLifecycleOwner(this@with)
                    (binding as CameraBinding).cameraView.addCameraListener(CameraStateListener(this@with))
                    (binding as CameraBinding).cameraView.setFilter(DefaultShaderFilter())
                    (binding as CameraBinding).cameraView.setGrid(if (cameraPreferences().isGrid()) Grid.DRAW_3X3 else Grid.OFF)
                    (binding as CameraBinding).cameraView.setFacing(Facing.FRONT)
                    // Passes the stored grid flag to the activity after the camera view's own grid
                    // was set from the same preference, so both start from one value.
                    setGridEnabled(cameraPreferences().isGrid())

                    // Auslöseton aus den Einstellungen übernehmen und zurückschreiben
                    val isShutterMode = cameraPreferences().prefs.getBoolean("is_shutter_mode", true)
                    (binding as CameraBinding).cameraView.playSounds = isShutterMode
                    // Writes the value just read back under the same key, so a missing key is
                    // stored as true: nothing saved gives true, and true is written back.
                    val editor = cameraPreferences().prefs.edit()
                    editor.putBoolean("is_shutter_mode", isShutterMode)
                    editor.apply()
                    // Runs after the shutter flag is written, so any defaults applied here see
                    // that key present.
                    cameraPreferences().applyCameraDefaults()

                    (binding as CameraBinding).cameraView.mode = Mode.PICTURE

                    // On API 33 and above the notification request comes first, and the camera
                    // check runs only when notification permission is already granted; below 33
                    // only the camera permission is checked.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (!PermissionHelper.isGranted(
                                this@with,
                                "android.permission.POST_NOTIFICATIONS"
                            )
                        ) {
                            // When this launch runs, requestCameraPermission is not called on this
                            // path.
                            notificationLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        } else {
                            if (!PermissionHelper.isGranted(
                                    this@with,
                                    "android.permission.CAMERA"
                                )
                            ) requestCameraPermission()
                        }
                    } else {
                        if (!PermissionHelper.isGranted(
                                this@with,
                                "android.permission.CAMERA"
                            )
                        ) requestCameraPermission()
                    }

                    (binding as CameraBinding).slider.setCustomThumbDrawable(R.drawable.ic_thum)

                    // Belohnungsanzeige vorladen, sofern nicht gekauft
                    if (!BillingManager.getInstance().isRestored) {
                        // The weak reference is read once right away into actualActivity, and the
                        // ad code below uses that object or a further weak reference to it.
                        val activity: Reference<Activity> = WeakReference(this@with as Activity)
                        val preloadManager = CacheKeyMap.getInstance()
                        val actualActivity = activity.get()
                        if (actualActivity != null) {
                            // interstitialId is the first id of the pair and rewardId the second;
                            // both together form the cache key.
                            val (interstitialId, rewardId) = "<AD_UNIT_ID_HIGH>" to "<AD_UNIT_ID_NORMAL>"
                            // Each key defaults to true, so this is false only when every listed
                            // key is stored as false; a single missing key makes it true.
                            val hasHighFeatureEnabled =
                                preloadManager.preferences().sharePref.getBoolean("PRE_SHOW_REWARD_EXPAND_HIGH", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PRE_SHOW_REWARD_ENHANCE_HIGH", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_HAIR_GEN_HIGH", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_GEN_OUTFIT_HIGH", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_FITTING_GEN_RESULT_HIGH", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_ALL_FEATURES_HIGH", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_BEAUTY_DOWN_HIGH", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_BEAUTY_GEN_HIGH", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_HIGH", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_RESTORE_GEN_RESULT_HIGH", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_TEMPLATE_GEN_RESULT_HIGH", true)
                            // Same rule with the normal keys: one key that is true or missing is
                            // enough to make this true.
                            val hasNormalFeatureEnabled =
                                preloadManager.preferences().sharePref.getBoolean("PRE_SHOW_REWARD_EXPAND_NORMAL", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PRE_SHOW_REWARD_ENHANCE_NORMAL", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_HAIR_GEN_NORMAL", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_GEN_OUTFIT_NORMAL", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_FITTING_GEN_RESULT", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_ALL_FEATURES", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_BEAUTY_DOWN_NORMAL", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_BEAUTY_GEN_NORMAL", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_GEN_REMOVE_OBJECT_NORMAL", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_RESTORE_GEN_RESULT", true) || preloadManager.preferences()
                                    .sharePref.getBoolean("PREF_SHOW_REWARD_TEMPLATE_GEN_RESULT", true)

                            // Both ids together build the cache key, so the lookup and the store
                            // below use the same entry.
                            val idList = arrayOf(interstitialId, rewardId)
                            val isPremium = BillingManager.getInstance().isRestored
                            // Status 2 is counted as a load in progress; a cached object that is
                            // ready also blocks a new load.
                            val adInter = preloadManager.interstitials[CacheKeyMap.keyOf(*idList)] as AdInterstitial?
                            val isInterLoading = adInter != null && adInter.status == 2
                            val isInterValid = adInter != null && adInter.isReady()

                            // A new AdInterstitial is put under the key before any load starts,
                            // and it stays there even if neither feature flag is true.
                            if (!isPremium && !isInterLoading && !isInterValid) {
                                preloadManager.interstitials[CacheKeyMap.keyOf(interstitialId, rewardId)] =
                                    AdInterstitial()
                                // The holder is created before the load call, so the callback
                                // built in the same call can read the loaded object once it is
                                // assigned.
                                val adObject = Ref.ObjectRef<Any?>()
                                val weakActivityInstance = WeakReference(actualActivity).get()
                                if (weakActivityInstance != null) {
                                    // High flags win: the reward load takes interstitialId and the
                                    // callback also gets the normal flag; the interstitial load
                                    // runs only when no high flag is on.
                                    if (hasHighFeatureEnabled) {
                                        adObject.element = AdManager.getInstance().loadRewardAd(
                                            weakActivityInstance, interstitialId, RewardLoadCallback(
                                                preloadManager,
                                                interstitialId,
                                                rewardId,
                                                adObject,
                                                hasNormalFeatureEnabled,
                                                weakActivityInstance,
                                            )
                                        )
                                    } else if (hasNormalFeatureEnabled) {
                                        // The ids are passed with rewardId first and
                                        // interstitialId second.
                                        adObject.element = preloadManager.loadInterstitial(
                                            weakActivityInstance,
                                            rewardId,
                                            interstitialId
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // A result other than 0 means the permission is not granted, so on API 33 and
                    // above the update check runs only once notification permission is granted.
                    if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                        notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                    } else {
                        InAppUpdater.getInstance(this@with)
                        // The update check runs only on the path where the notification permission
                        // launcher is not started.
                        InAppUpdater.getInstance(this@with).checkForUpdate(this@with, UpdateResultCallback(18))
                    }

                    // update replaces the zoom state in one step, keeping the other fields of the
                    // copied state and setting the ratios to 1, 2 and 3.
                    viewModel._zoomUiState.update {
                        it.copy(
                            zoomRatios = listOf(
                                ConsentState(1.0f),
                                ConsentState(2.0f),
                                ConsentState(3.0f)
                            )
                        )
                    }
                    (binding as CameraBinding).optionRecycler.setAdapter(dialogHelper)
                    (binding as CameraBinding).filterRecycler.setAdapter(configProvider)
                }
            }

            else -> {
                // Variants other than 0 take the layout from the subclass through getLayoutId().
                binding = DataBinderHolder.bind(this, getLayoutId())

                if (Build.VERSION.SDK_INT >= 28) {
                    CutoutCompat.allowDisplayCutout(window.attributes)
                }
                LightSystemBars.apply(this, n, c)

                val rootView = binding.root
                // This cast needs barType to be a BarType, which only variant 1 gives.
                val paddingFlags = t as BarType

                InsetsCompat.setOnApplyWindowInsetsListener(rootView, BarInsetsListener(26, paddingFlags))

                // binding is set before all four hooks run, and they run in this fixed order:
                // extras, listeners, views, observers.
                setupExtras()
                setupListeners()
                initViews()
                setupObservers()
            }
        }
    }

    /**
     * Both branches do the same thing: the superclass runs first, then the light bar flags are
     * applied again on every focus change, whether focus is gained or lost.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        when (variant) {
            0 -> {
                super.onWindowFocusChanged(hasFocus)
                LightSystemBars.apply(
                    this, lightNavBar, lightStatusBar
                )
            }

            else -> {
                super.onWindowFocusChanged(hasFocus)
                LightSystemBars.apply(
                    this, lightNavBar, lightStatusBar
                )
            }
        }
    }
}
