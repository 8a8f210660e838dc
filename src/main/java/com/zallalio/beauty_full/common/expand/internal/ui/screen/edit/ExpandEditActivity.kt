/*
 * Hosts the image-expand editing screen: it shows the source image with adjustable edge scales, a
 * ratio list, a prompt field and an optional native banner, and sends generation requests to
 * ExpandViewModel. onCreate wires the view listeners and collects the view model's loading, event
 * and UI-state flows while the screen is at least STARTED. The view model holds the shared state:
 * the origin path, the selected ratio, the per-ratio results and the uiState. generate() reads the
 * prompt and the four edge scales from the views and passes them to expandImage. When a result
 * arrives, onGenerated stores it per ratio, saves it and loads it through Glide.
 */
package com.zallalio.beauty_full.common.expand.internal.ui.screen.edit

import adapters.RatioAdapter
import ads.banner.NativeAdController
import app.ads.banner.ReadyState
import app.erase.BackPressedAction
import ui.binding.ExpandItemBinding
import callbacks.GenerateCallback
import cutout.CutoutCompat
import ui.binding.ExpandItemBinding as Binding
import androidx.databinding.DataBindingUtil as DataBinderHolder
import app.di.ServiceLocator
import dialog.ContentDialogType
import app.ui.dialog.RewardDialog
import app.ui.dialog.TextInputSheet
import androidx.activity.enableEdgeToEdge
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import expand.CancelHandler
import expand.EditActionCallback
import expand.EventCollector
import expand.ExpandClickListener
import expand.ExpandEditCallbacks
import expand.ExpandStateCollector
import expand.ExpandViewModel
import expand.btnGenerate
import expand.flBannerAds
import expand.imgAdIcon
import expand.imgApprove
import expand.rvRatio
import expand.tvPrompt
import expand.LoadingCollector
import expand.ResourceTarget
import androidx.appcompat.app.AppCompatActivity as HostActivity
import kotlin.Lazy as LazyValue
import dialog.loading.LoadingDialog
import scale.ImageScale
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import dialog.ContentDialogType as ExpandDialogType
import viewext.setDebouncedClickListener
import com.google.android.gms.internal.measurement.Y1_2
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.Locale

class ExpandEditActivity : HostActivity() {
    val statusBarColorRes: Int = android.R.color.white

    val lightStatusBar: Boolean = true

    val insetsType: String = "TYPE_INSETS_STATUS_BAR"

    val layoutId: Int = 2131558906

    lateinit var binding: Binding
    var isSingleFeature = false
    var textInputSheet: TextInputSheet? = null
    var loadingDialog: LoadingDialog? = null
    var shouldShowMessage = false
    /**
     * Both lazies are created on first access, so the view model and the ad controller exist only
     * once something reads them. viewModel() casts this value to ExpandViewModel.
     */
    private val viewModelLazy: LazyValue<*> = lazy(EditActionCallback(this, 8))
    private val adsBanner: LazyValue<*> = lazy(EditActionCallback(this, 9))
    var hasSaved = false
    var finishOnBack = false
    val isFinishingFlag: Boolean get() = isFinishing
    /**
     * Each read goes through the same lazy, so every access returns the same instance.
     */
    val viewModel: ExpandViewModel get() = viewModel()

    override fun attachBaseContext(newBase: Context?) {
        // A language tag is applied to the whole context before any resources load. For "pt-BR"
        // the result is Locale("pt", "BR"), and for "en" it is Locale("en"). With no tag or no
        // base context, the base context is used unchanged.
        val dependency =
            ServiceLocator.getGlobalDependency().getLanguage()
        if (newBase != null && dependency != null) {
            val locale = if (dependency.contains("-")) {
                val parts = dependency.split("-")
                if (parts.size > 1) {
                    // A tag such as "pt-" still splits into two parts, so it becomes Locale("pt",
                    // "") instead of reaching the else branch.
                    java.util.Locale(parts[0], parts[1])
                } else {
                    java.util.Locale(dependency)
                }
            } else {
                java.util.Locale(dependency)
            }

            // This also changes the JVM-wide default locale, so locale-sensitive formatting
            // elsewhere in the process follows the app language too.
            java.util.Locale.setDefault(locale)
            val config = newBase.resources.configuration
            val newConfig = Configuration(config)
            newConfig.setLocale(locale)

            super.attachBaseContext(newBase.createConfigurationContext(newConfig))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Needs binding to be set, because the insets listener is attached to binding.root. It is
     * called from onCreate and on every focus change, so it must stay idempotent.
     */
    fun setupStatusBar() {
        window.statusBarColor = getColor(statusBarColorRes)

        if (Build.VERSION.SDK_INT >= 28) {
            CutoutCompat.applyCutoutMode(window.attributes)
        }

        // WindowInsetsControllerCompat picks the controller the running SDK supports.
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (lightStatusBar) {
            // Hiding the navigation bars depends on the light-status-bar flag. With
            // swipe-transient behaviour, a swipe brings them back only temporarily.
            insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        }

        insetsController.isAppearanceLightStatusBars = lightStatusBar

        // insetsType TYPE_INSETS_STATUS_BAR: the content is padded below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            view.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, 0)
            // The insets are returned unconsumed, so child views still receive them after the root
            // takes its top padding.
            insets
        }
    }

    fun viewModel(): ExpandViewModel = viewModelLazy.value as ExpandViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate so that the window is drawn behind the
        // system bars from the first frame.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The binding has to exist before setupStatusBar and all the listener wiring that follows.
        binding = DataBinderHolder.setContentView(this, layoutId)
        setupStatusBar()
        onBackPressedDispatcher.addCallback(
            BackPressedAction(this, 2)
        )
        (binding as ExpandItemBinding).imageView.setOnClickListener(ExpandClickListener(this, 0))

        viewModel().resultLiveData.observe(this) { ExpandEditCallbacks(this, 1)(it) }

        // flowWithLifecycle stops collection when the screen drops below STARTED and restarts it
        // on return, so no UI is updated while the screen is stopped.
        val minActiveState = Lifecycle.State.STARTED
        val loadingFlow = viewModel().loadingFlow.flowWithLifecycle(lifecycle, minActiveState)
        loadingFlow.onEach(LoadingCollector(this)::emit).launchIn(lifecycleScope)
        val eventFlow = viewModel().eventFlow.flowWithLifecycle(lifecycle, minActiveState)
        eventFlow.onEach(EventCollector(this)::collect).launchIn(lifecycleScope)
        val uiStateFlow = viewModel().uiStateReader.flowWithLifecycle(lifecycle, minActiveState)
        uiStateFlow.onEach(ExpandStateCollector(this)::emit).launchIn(lifecycleScope)

        (binding as ExpandItemBinding).contentModel.tvPrompt.setOnClickListener(ExpandClickListener(this, 1))

        (binding as ExpandItemBinding).expandView.setOnReportIconClick(EditActionCallback(this, 10))

        (binding as ExpandItemBinding).contentModel.btnGenerate.setOnClickListener(ExpandClickListener(this, 2))

        val imgApprove: AppCompatImageView = (binding as ExpandItemBinding).imgApprove
        imgApprove.setDebouncedClickListener(ExpandEditCallbacks(this, 5))

        isSingleFeature = this.intent.getBooleanExtra("KEY_BUNDLE_IS_SINGLE_FEATURE", false)

        // A null ad controller hides the banner container completely (GONE). Otherwise the
        // container is shown, the ad is placed in it and a request is made.
        if ((adsBanner.value as NativeAdController?) != null) {
            val bannerView: View = (binding as ExpandItemBinding).flBannerAds
            bannerView.visibility = View.VISIBLE

            val banner = adsBanner.value as NativeAdController?
            if (banner != null) {
                val flBannerAds: FrameLayout = (binding as ExpandItemBinding).flBannerAds
                banner.showNativeAd(flBannerAds)
            }

            (adsBanner.value as NativeAdController?)?.requestAd(ReadyState.READY)
        } else {
            val bannerView: View = (binding as ExpandItemBinding).flBannerAds
            bannerView.visibility = View.GONE
        }

        // The rewarded ad is preloaded only when a free generation is unavailable. The activity is
        // passed as a WeakReference, so the loader does not keep it from being collected.
        if (!viewModel().canGenerateFree()) {
            val rewardViewModel = viewModel()
            val reference = WeakReference(this)
            rewardViewModel.rewardAd.load(reference)
        }

        // The loading dialog opens before the origin image loads on the IO dispatcher. When no
        // path is passed, resultLiveData is set to null straight away.
        showLoading()
        val originViewModel = viewModel()
        val originPath = intent.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN")
        // The origin image path is stored in savedPrompt, and generate() later reads it back from
        // there.
        originViewModel.savedPrompt = originPath

        if (originPath != null) {
            originViewModel.viewModelScope.launch(Dispatchers.IO) { originViewModel.loadOrigin(originPath) }
        } else {
            originViewModel.resultLiveData.value = null
        }

        // ---- RATIO LIST ----
        val ratioRecycler: RecyclerView = (binding as ExpandItemBinding).contentModel.rvRatio
        val ratioAdapter = RatioAdapter()
        val list = viewModel().buildRatioList()
        // first() throws on an empty list, so buildRatioList must return at least one ratio. The
        // first ratio is the initial selection.
        viewModel().selectRatio(list.first())
        val ratios = viewModel().buildRatioList()
        ratioAdapter.items.clear()
        ratioAdapter.items.addAll(ratios)
        ratioAdapter.notifyDataSetChanged()
        ratioAdapter.listener = ExpandEditCallbacks(this, 0)
        ratioRecycler.adapter = ratioAdapter

        // Reacts to layout changes of the content root
        val layoutCallback = ExpandEditCallbacks(this, 4)
        val contentView = findViewById<View>(android.R.id.content) as ViewGroup
        val childAt: View = contentView.getChildAt(0)
        // This listener runs on every layout pass of the content's first child, not only once, so
        // the callback must tolerate repeated calls.
        childAt.viewTreeObserver.addOnGlobalLayoutListener { layoutCallback(childAt) }
    }

    override fun onResume() {
        super.onResume()

        val imgAdIcon: View = (binding as ExpandItemBinding).contentModel.imgAdIcon
        val viewModel = viewModel()
        // The ad icon shows only when free generation is used up and rewarded ads are on
        val showAdIcon = !viewModel.canGenerateFree() && viewModel.pref.isRewardEnabled()

        imgAdIcon.visibility = if (showAdIcon) View.VISIBLE else View.GONE
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The bar setup is re-applied on each focus change, because dialogs or transient bars can
        // change the window's bar state.
        setupStatusBar()
    }

    fun generate() {
        val text = (binding as ExpandItemBinding).contentModel.tvPrompt.text
        // Surrounding whitespace is trimmed, so a prompt of spaces only is sent as an empty
        // string.
        val prompt = text.trim().toString()

        val expandView = (binding as ExpandItemBinding).expandView
        val scales = ImageScale(
            expandView.getLeftScale(),
            expandView.getRightScale(),
            expandView.getTopScale(),
            expandView.getBottomScale()
        )
        val viewModel = viewModel()
        val originPath = viewModel().savedPrompt
        // A missing origin path is passed as an empty string. The two callbacks are built with
        // this activity, and the scales and prompt are passed to the second one.
        viewModel.expandImage(
            originPath ?: "",
            scales,
            prompt,
            ExpandEditCallbacks(this, 3),
            GenerateCallback(this, scales, prompt, 1)
        )
    }

    fun onGenerated(base64: String) {
        viewModel().emitLoading(
            "success"
        )

        val selectedRatio = viewModel().selectedRatio
        // With no selected ratio, the per-ratio map and uiState are left unchanged, but the result
        // is still saved, loaded and generation is still marked finished.
        if (selectedRatio != null) {
            val viewModel = viewModel()
            viewModel.selectedRatio = selectedRatio
            val savedPaths = viewModel.savedPaths
            // A result is stored per ratio, so generating again for the same ratio replaces the
            // earlier result. toMap hands uiState a separate snapshot of the map.
            savedPaths[selectedRatio] = base64
            val uiState = viewModel.uiState
            uiState.value = (
                uiState.value.copy(
                    resultPath = base64,
                    ratio = selectedRatio,
                    savedPaths = savedPaths.toMap()
                )
            )
        }
        viewModel().saveStateHandler.save(
            base64, "KEY_BUNDLE_PATH_IMAGE_AFTER_GEN"
        )

        Glide.with(this).asBitmap().load(base64).into(ResourceTarget(0, this))

        val uiState = viewModel().uiState
        // isGenerating is cleared last, after the result has been stored and the image load has
        // started.
        uiState.value = uiState.value.copy(isGenerating = false)
    }

    fun showContentDialog(
        gone1: Boolean,
        gone2: Boolean,
        type: ContentDialogType,
        function0: () -> Any?,
        function1: () -> Any? = { },
        function2: () -> Any? = { }
    ) {
        // CancelHandler receives all three callbacks. Both optional callbacks default to no-ops.
        val dialoggChange =
            CancelHandler(
                function0,
                function1,
                function2
            )

        // gone1 maps to GONE_ADS_REWARD and gone2 to GONE_CONTENT_DIALOG. Every dialog shown this
        // way is cancelable.
        val args = Bundle().apply {
            putSerializable("KEY_CONTENT_DIALOG", type)
            putBoolean("GONE_ADS_REWARD", gone1)
            putBoolean("GONE_CONTENT_DIALOG", gone2)
            putBoolean("IS_CANCELABLE", true)
        }

        RewardDialog().apply {
            cancelHandler = dialoggChange
            arguments = args
            show(
                this@ExpandEditActivity.supportFragmentManager, null
            )
        }
    }

    /** The helpers' names: start a generation, show the content dialog, leave the screen. */
    fun startGenerate() = generate()

    fun showDialog(
        gone1: Boolean,
        gone2: Boolean,
        type: ExpandDialogType,
        function0: () -> Any?,
        function1: () -> Any? = { },
        function2: () -> Any? = { }
    ) = showContentDialog(gone1, gone2, type, function0, function1, function2)

    fun finishFlow() {
        EditActionCallback(this, 7)()
    }

    override fun onStart() {
        super.onStart()

        // The flag works as a one-shot: it is cleared after the message appears, so the message
        // shows on only one start until something sets the flag again.
        if (shouldShowMessage) {
            val string = getString(2131952589)
            Y1_2.v(this, string)
            shouldShowMessage = false
        }
    }

    fun showLoading() {

        // The dialog is built once and reused, so later calls only show it again with the same
        // content.
        if (loadingDialog == null) {
            val content = getString(2131952573)
            loadingDialog = LoadingDialog(
                this@ExpandEditActivity, 2132018036, 0
            ).apply {
                this.content = content
            }
        }

        loadingDialog?.show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
