/*
 * Edit screen that shows a photo and a tabbed list of clothing styles, driven by FittingViewModel.
 * onCreate shows or hides the native ad banner and seeds the view model's original and display
 * image paths from the launch args. initViews and initObservers attach the list adapter and send
 * taps to onClick, which opens content dialogs, resets the result or opens a style. initData
 * subscribes to separate slices of the view model state, each deduplicated and collected in
 * lifecycleScope. selectedIndex, categories, showCategory and updateTitleColor keep the list
 * contents and the title color in line with the current selection.
 */
package com.zallalio.beauty_full.common.fitting.ui.edit

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.ads.banner.ReadyState
import app.style.model.ClothItem
import ads.banner.NativeAdController
import app.base.ui.BaseActivity
import beautify.ActionDispatcher
import common.SelectorFlow
import dialog.ContentDialogFragment
import contentdialog.FittingContentDialog
import ui.binding.FittingBinding
import dialog.DialogActionListener
import app.styles2.StyleAdapter
import app.factory.ProviderFactory
import app.config4.FittingSdkFacade
import app.config4.UiConfig as WatermarkUiConfig
import fittingedit.BackPressHandler
import app.fitting.edit.BitmapOriginUpdater
import app.fitting.edit.BitmapResultUpdater
import app.fitting.edit.CategoriesUpdateCoroutine
import fittingedit.EditActivityProducer
import app.fitting.edit.EditFittingArg
import app.fitting.edit.EventHandlerCoroutine
import app.fitting.edit.FittingEditAction
import app.fitting.edit.FittingSelectionLoader
import app.fitting.edit.FittingSelectionObserver
import fitting.FittingViewModel
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.fitting.edit.ImagePickResultHandler
import app.fitting.edit.LoadingStateCoroutine
import app.fitting.edit.ScreenStateCoroutine
import fittingsdk.FittingManager
import flowops.FlowOperator
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import tracking.Analytics
import com.google.android.gms.internal.measurement.Y1_2
import java.lang.ref.WeakReference

class VslEditFittingsActivity : BaseActivity<FittingBinding>(), View.OnClickListener {
    companion object {
        /** The selected index meaning no style is selected. */
        const val NONE = -1
    }

    // region properties
    override fun getLayoutId(): Int {
        return 2131558915
    }


    override fun getStatusBarColorId(): Int = 2131100761
    /**
     * Reads through viewModelLazy, so the view model is created on first access rather than at
     * construction.
     */
    val viewModel: FittingViewModel
        get() = viewModelLazy.value
    fun fittingViewModel(): FittingViewModel = viewModel

    /**
     * Uses EditActivityProducer variants 0 and 1 and the factory from ProviderFactory(14).
     */
    val viewModelLazy =
        ViewModelLazy(
            FittingViewModel::class, EditActivityProducer(this, 0),
            { ProviderFactory(14)() as ViewModelProvider.Factory }, EditActivityProducer(this, 1)
        )
    val photoAdapter by lazy(ProviderFactory(15))
    /**
     * May be null; in that case onCreate hides flBannerAds, and the reset branch in onClick skips
     * the ad request.
     */
    val bannerAd: NativeAdController? by lazy { FittingEditAction(this, 6)() as NativeAdController? }
    val editAdapter: StyleAdapter by lazy { ProviderFactory(16)() as StyleAdapter }
    /**
     * When this is null, onCreate leaves the view model's image paths untouched.
     */
    internal val args: EditFittingArg? by lazy { FittingEditAction(this, 7)() as EditFittingArg? }
    /**
     * Holds the time of the last accepted click, for the 500 ms filter in onClick.
     */
    var lastClickTime = 0L
    /**
     * -1 (same as NONE) means no style is selected; updateTitleColor picks the title color from
     * this value.
     */
    var selectedIndex = -1

    /**
     * Registered as a field initializer, which meets the rule that registerForActivityResult must
     * run before the activity reaches STARTED.
     */
    val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickResultHandler(this))


    override fun onClick(view: View?) {
        // Ignore clicks that follow the previous one within 500 ms
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return
        }
        // Only accepted clicks update the stamp. Example: a click at 1000 is accepted, one at 1300
        // is ignored (300 < 500), and one at 1600 is accepted (600 since 1000).
        lastClickTime = System.currentTimeMillis()
        val viewId = view?.id
        run {
            if (viewId == binding.imageViewTwo.id) {
                if (FittingSdkFacade.tracker != null) {
                    Analytics.trackBack()
                }
                // Goes through the dispatcher, so the BackPressHandler registered in initObservers
                // handles this button the same way as a system back press.
                onBackPressedDispatcher.onBackPressed()
                return
            }
            if (viewId == binding.textOne.id) {
                showContentDialog(FittingContentDialog.ChangePhoto, FittingEditAction(this, 3))
                return
            }
            // imageViewOne and textSix both open the RemoveWatermark dialog with the same action.
            if (viewId == binding.imageViewOne.id) {
                showContentDialog(FittingContentDialog.RemoveWatermark, FittingEditAction(this, 5))
                return
            }
            if (viewId == binding.textTwo.id) {
                FittingManager.getEventLogger().logEvent("download")
                showContentDialog(FittingContentDialog.DownloadNow, FittingEditAction(this, 4))
                return
            }
            if (viewId == binding.textSix.id) {
                showContentDialog(FittingContentDialog.RemoveWatermark, FittingEditAction(this, 5))
                return
            }
            if (viewId == binding.imageViewThree.id) {
                // Reset is ignored while a generation runs; otherwise it clears the result and
                // selection and shows the original photo again.
                if (!viewModel.generateStateFlow.value.isGenerating) {
                    bannerAd?.requestAd(ReadyState.INSTANCE)
                    binding.fittingView.setEnableReport(false)
                    binding.fittingView.setEnableCompare(false)
                    val txtTitleFailed: View = binding.txtTitleFailed
                    if (txtTitleFailed.visibility == View.VISIBLE) {
                        txtTitleFailed.clearAnimation()
                        txtTitleFailed.visibility = View.GONE
                    }
                    binding.textFive.setTextColor(getColor(2131100750))
                    viewModel.setResult(null)
                    // The index is cleared before selectPosition and updateTitleColor, so both the
                    // adapter and the title see the no-selection state.
                    selectedIndex = -1
                    editAdapter.selectPosition(selectedIndex)
                    updateTitleColor()
                    // update rewrites the state atomically, copying originalImagePath into
                    // displayImagePath.
                    viewModel.generateStateFlow.update { it.copy(displayImagePath = it.originalImagePath) }
                }
                return
            }
            if (viewId == binding.imageViewFour.id) {
                // Falls back to an empty id string when no style is current.
                viewModel.openFitting(
                    this,
                    viewModel.currentStyle?.id?.toString() ?: ""
                )
                return
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // apply returns its non-null receiver, so the run branch runs only when bannerAd is null.
        bannerAd?.apply {
            binding.flBannerAds.visibility = View.VISIBLE
            bannerAd?.showNativeAd(binding.flBannerAds)
            bannerAd?.requestAd(ReadyState.INSTANCE)
        } ?: run {
            binding.flBannerAds.visibility = View.GONE
        }

        // Without args, or when the view model already holds this photo (a recreated screen keeps
        // its result), the origin and display paths stay untouched.
        val arg = args
        if (arg != null && viewModel.generateStateFlow.value.originalImagePath != arg.pathImageOrigin) {
            viewModel.setOriginPath(arg.pathImageOrigin)
            viewModel.generateStateFlow.update {
                it.copy(displayImagePath = arg.pathImageOrigin, originalImagePath = arg.pathImageOrigin)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the count_time_gen_fail preference to 0 on every destroy, including destroys
        // caused by recreation.
        viewModel.preferences.preferences().edit().putInt("count_time_gen_fail", 0).apply()
    }

    override fun onStart() {
        super.onStart()
        // messageShown lives in the view model, so the message appears at most once even across
        // repeated onStart calls or recreation.
        if (viewModel.shouldShowMessage && !viewModel.messageShown) {
            val msg = getString(2131952624)
            Y1_2.v(this, msg)
            viewModel.messageShown = true
        }
    }


    override fun initViews() {
        // Removing the item animator turns off the change animations that selection updates and
        // full rebinds would otherwise run.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = editAdapter
        // Falls back to "Fitting" when there is no UI config or it has no watermark title.
        binding.textSix.text =
            (FittingSdkFacade.config.uiConfig as WatermarkUiConfig?)?.watermarkTitle ?: "Fitting"
    }

    override fun initObservers() {
        editAdapter.listener = ActionDispatcher(4, this)
        binding.tabLayout.setOnTabClickListener(ImagePickResultHandler(this))
        binding.fittingView.setOnReportIconClick(FittingEditAction(this, 0))
        binding.imageViewThree.setOnClickListener(this)
        binding.textOne.setOnClickListener(this)
        binding.imageViewTwo.setOnClickListener(this)
        binding.textTwo.setOnClickListener(this)
        binding.imageViewOne.setOnClickListener(this)
        binding.textSix.setOnClickListener(this)
        binding.imageViewFour.setOnClickListener(this)
        // Registered against this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(onBackPressed = BackPressHandler(this, 0))
    }

    fun showContentDialog(
        contentDialog: FittingContentDialog,
        function: () -> Any?,
        function2: () -> Any? = ProviderFactory(13),
        showAd: Boolean = false,
        showContent: Boolean = false
    ) {
        // The dialog reports back through this listener, which wraps the confirm action and the
        // secondary action (ProviderFactory(13) by default).
        val callback = DialogActionListener(function, function2)
        val bundle = Bundle()
        bundle.putBoolean("KEY_IS_SHOW_CONTENT", showContent)
        bundle.putBoolean("KEY_IS_SHOW_ADS", showAd)
        bundle.putSerializable("KEY_CONTENT_DIALOG", contentDialog)
        val dialog = ContentDialogFragment()
        dialog.listener = callback
        dialog.arguments = bundle
        // The listener is set on the fragment object itself, while the flags and the dialog kind
        // travel in its arguments.
        dialog.show(supportFragmentManager, null)
    }

    override fun initData() {
        // The preloader gets only a weak reference, so it does not keep the activity alive.
        val reference = WeakReference(this)
        if (viewModel.canPreload()) {
            viewModel.preloader.preload(reference)
        }
        val started = Lifecycle.State.STARTED

        // Screen state is collected only while STARTED; the selector and two operators narrow it,
        // and distinctUntilChanged skips values equal to the last one.
        FlowOperator(FlowOperator(SelectorFlow(viewModel.state.flowWithLifecycle(lifecycle, started), 8), 2), 1)
            .distinctUntilChanged()
            .onEach(ScreenStateCoroutine(this, null))
            .launchIn(lifecycleScope)

        // events and resultEvents are not deduplicated, so every emission reaches its handler.
        viewModel.events.flowWithLifecycle(lifecycle, started)
            .onEach(EventHandlerCoroutine(this, null))
            .launchIn(lifecycleScope)

        viewModel.resultEvents.flowWithLifecycle(lifecycle, started)
            .onEach(LoadingStateCoroutine(this, null))
            .launchIn(lifecycleScope)

        // Unlike the other state slices, categories are collected from CREATED, so they keep
        // updating while the screen is stopped.
        SelectorFlow(viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED), 3)
            .distinctUntilChanged()
            .onEach(CategoriesUpdateCoroutine(this, null))
            .launchIn(lifecycleScope)

        // Each of the following slices gets its own collector and deduplication, so a handler runs
        // only when its slice changes; a new handler object is built for each value.
        SelectorFlow(viewModel.state.flowWithLifecycle(lifecycle, started), 4)
            .distinctUntilChanged()
            .onEach { FittingSelectionObserver(this, null).invoke(it, null) }
            .launchIn(lifecycleScope)

        SelectorFlow(viewModel.state.flowWithLifecycle(lifecycle, started), 5)
            .distinctUntilChanged()
            .onEach { FittingSelectionLoader(this, null).invoke(it, null) }
            .launchIn(lifecycleScope)

        FlowOperator(SelectorFlow(viewModel.state.flowWithLifecycle(lifecycle, started), 6), 2)
            .distinctUntilChanged()
            .onEach { BitmapOriginUpdater(this, null).invoke(it, null) }
            .launchIn(lifecycleScope)

        FlowOperator(SelectorFlow(viewModel.state.flowWithLifecycle(lifecycle, started), 7), 2)
            .distinctUntilChanged()
            .onEach { BitmapResultUpdater(this, null).invoke(it, null) }
            .launchIn(lifecycleScope)
    }

    /**
     * Passing true turns these controls off and false turns them on; imageViewTwo, imageViewThree
     * and textSix are not touched.
     */
    fun setControlsEnabled(enable: Boolean) {
        binding.imageViewOne.isEnabled = !enable
        editAdapter.selectable = !enable
        binding.textTwo.isEnabled = !enable
        binding.imageViewFour.isEnabled = !enable
        binding.textOne.isEnabled = !enable
        binding.tabLayout.setEnableClick(!enable)
    }

    /**
     * The three loading views are always shown or hidden together; GONE also frees their layout
     * space.
     */
    fun setLoadingVisible(loading: Boolean) {
        binding.apply {
            vLoading.visibility = loading.let { if (it) View.VISIBLE else View.GONE }
            ltvLoading.visibility = loading.let { if (it) View.VISIBLE else View.GONE }
            txtTitleLoading.visibility = loading.let { if (it) View.VISIBLE else View.GONE }
        }

    }

    /** The styles of each garment type (a tab each); showCategory puts one of them in the list. */
    var categories: List<List<ClothItem>> = emptyList()

    /**
     * An out-of-range position gives an empty list: with 3 categories, showCategory(5) clears the
     * list.
     */
    fun showCategory(position: Int) {
        editAdapter.items.clear()
        editAdapter.items.addAll(categories.getOrNull(position).orEmpty())
        // The whole list is rebound, because its contents are replaced rather than edited in
        // place.
        editAdapter.notifyDataSetChanged()
        updateTitleColor()
    }

    fun updateTitleColor() {
        // -1 picks the first color resource; any selected index picks the second.
        val color =
            if (selectedIndex == -1) getColor(2131100750)
            else getColor(2131100759)
        binding.textFive.setTextColor(color)
    }

}
