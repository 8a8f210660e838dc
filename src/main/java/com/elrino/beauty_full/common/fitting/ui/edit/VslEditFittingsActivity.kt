/*
 * Screen where the user picks a style for a photo and moves on to the result screen. `onCreate`
 * sets up the banner ad and loads the photo from the intent arguments. All button clicks go
 * through one throttled `onClick`, and dialogs are `ContentDialog` fragments configured through a
 * `Bundle`. `observeState` maps separate slices of the view model's UI state onto views: status
 * toggles compare and report, styles fill the adapter, loading shows the overlay, generating
 * disables controls, and errors show the failure text. `selectedIndex` mirrors the adapter's
 * selection and drives the title colour.
 */
package com.elrino.beauty_full.common.fitting.ui.edit

import android.content.Intent
import ads.BannerAdHolder

import adrequest.BannerAdRequest

import analytics.AnalyticsHelper

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import base.BaseActivity

import com.elrino.beauty_full.R

import config.AppConfig
import config.FittingScreenConfig

import databinding.EditBinding

import dialog.ContentCallback
import dialog.ContentDialog

import editor.DialogCallback
import editor.EditFittingsArgs
import editor.EditFittingsViewModel
import editor.InitialStatus

import imaging.ImagePathMapper

import java.lang.ref.WeakReference

import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import navigation.FittingNavigator

import results.GeneratedImageStore

import styles.StyleHolder

import tracking.FittingTracker

class VslEditFittingsActivity : BaseActivity<EditBinding>(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.activity_edit_fittings

    private val viewModel: EditFittingsViewModel by viewModels { EditFittingsViewModel.Factory }
    override fun getStatusBarColor(): Int = R.color.white
    private val stateLazy by lazy { StyleHolder() }
    private val bannerAd: BannerAdHolder? by lazy { BannerAdHolder(this) }
    private val adapter by lazy { StyleHolder() }
    /**
     * Read from the extra keyed by the args class name. The safe cast yields null if the extra is
     * missing or of another type, and then no image is loaded.
     */
    private val intentArgs by lazy {
        intent?.getSerializableExtra(EditFittingsArgs::class.java.name) as? EditFittingsArgs
    }

    /**
     * -1 means no style is selected. Clicks set it to the adapter position, and reset returns it
     * to -1.
     */
    private var selectedIndex = -1

    /**
     * Wraps both lambdas in a `DialogCallback` set directly on the fragment. The content kind and
     * the two flags travel in the arguments bundle, and the dialog is shown without a tag.
     */
    fun showContentDialog(
        contentDialog: ContentCallback,
        onPositive: () -> Unit,
        onCancel: () -> Unit = {},
        isShowAds: Boolean = false,
        isShowContent: Boolean = false,
    ) {
        val callback = DialogCallback(onPositive, onCancel)
        val bundle = Bundle().apply {
            putBoolean("KEY_IS_SHOW_CONTENT", isShowContent)
            putBoolean("KEY_IS_SHOW_ADS", isShowAds)
            putSerializable(
                "KEY_CONTENT_DIALOG",
                contentDialog
            )
        }
        ContentDialog().apply {
            arguments = bundle
            listener = callback
        }.show(supportFragmentManager, null)
    }

    override fun setupViews() {
        with(binding.rvStyles) {
            itemAnimator = null
            adapter = getStyleAdapter()
        }
        // Uses the configured screen title when the config and its title are non-null, otherwise
        // "Fitting".
        binding.txtWatermark.text = (AppConfig.config.d as FittingScreenConfig?)?.title ?: "Fitting"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adsCollapsibleBanner = bannerAd
        if (adsCollapsibleBanner != null) {
            binding.flBannerAds.visibility = View.VISIBLE
            adsCollapsibleBanner.setContainer(binding.flBannerAds)
            adsCollapsibleBanner.loadAd(BannerAdRequest.DEFAULT)
        } else {
            binding.flBannerAds.visibility = View.GONE
        }
        // The view model outlives activity recreation, so comparing against `pathOrigin` stops the
        // same photo from loading again. A new path loads the image and sets both `path` and
        // `pathOrigin` to it.
        intentArgs?.let { args ->
            if (viewModel.mutableUiState.value.pathOrigin != args.imagePath) {
                viewModel.loadImage(args.imagePath)
                viewModel.mutableUiState.update { state ->
                    state.copy(path = args.imagePath, pathOrigin = args.imagePath)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including recreation, and zeroes the stored failure counter.
        viewModel.prefsHelper.getPrefs().edit().putInt("count_time_gen_fail", 0).apply()
    }

    override fun onStart() {
        super.onStart()
        viewModel.apply {
            // The flag is set after the first toast, so the hint appears once per view model even
            // across repeated `onStart` calls.
            if (shouldShowStyleMessage && !isStyleMessageShown) {
                val text = getString(R.string.please_choose_a_style)
                Toast.makeText(this@VslEditFittingsActivity, text, Toast.LENGTH_SHORT).show()
                isStyleMessageShown = true
            }
        }
    }
    fun getStyleAdapter() = adapter

    fun updateTitleColor() {
        // Example: `selectedIndex` -1 gives Colors01, and any position such as 0 gives
        // primary_500.
        val titleColor =
            if (selectedIndex == -1) getColor(R.color.Colors01) else getColor(R.color.primary_500)
        binding.txtStyleTitle.setTextColor(titleColor)
    }

    override fun setupListeners() {
        // Stores the clicked position, passes the style to the view model and recolours the title.
        getStyleAdapter().onItemClick = { style, position ->
            selectedIndex = position
            viewModel.selectStyle(style)
            updateTitleColor()
        }

        binding.tabBar.setOnTabClickListener {
        }

        binding.compareView.setOnReportIconClick {
        }
        binding.btnReset.setOnClickListener(this)
        binding.btnChangePhoto.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnDownload.setOnClickListener(this)
        binding.btnRemoveWatermark.setOnClickListener(this)
        binding.txtWatermark.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
        // Back presses, including the one `btnBack` forwards through the dispatcher, finish the
        // activity.
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }

    fun setLoadingVisible(isLoading: Boolean) {
        binding.vLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.ltvLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.txtTitleLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Called with `isGenerating`, so each control's enabled flag is the negation: true disables
     * the controls and the adapter's clicks.
     */
    fun setControlsEnabled(enable: Boolean) {
        binding.btnRemoveWatermark.isEnabled = !enable
        getStyleAdapter().isClickEnabled = !enable
        binding.btnDownload.isEnabled = !enable
        binding.btnDone.isEnabled = !enable
        binding.btnChangePhoto.isEnabled = !enable
        binding.tabBar.setEnableClick(!enable)
    }

    private var lastClickTime = 0L
    override fun onClick(v: View?) {
        // Drops clicks that come less than 500 ms after the last accepted one. Example: accepted
        // at 1000, a click at 1300 is ignored, and one at 1500 passes because 500 is not below
        // 500.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        when (v?.id) {
            binding.btnBack.id -> {
                if (AppConfig.eventTracker != null) {
                    FittingTracker.trackBack()
                }
                onBackPressedDispatcher.onBackPressed()
            }

            binding.btnChangePhoto.id -> {
                showContentDialog(
                    ContentCallback.ChangePhoto,
                    onPositive = {
                    }
                )
            }

            binding.btnRemoveWatermark.id -> {
                showContentDialog(
                    ContentCallback.RemoveWatermark,
                    onPositive = {

                    }
                )
            }

            binding.btnDownload.id -> {
                AnalyticsHelper.eventLogger().logEvent("download")
                showContentDialog(
                    ContentCallback.DownloadNow,
                    onPositive = {}
                )
            }

            binding.txtWatermark.id -> {
                showContentDialog(
                    ContentCallback.RemoveWatermark,
                    onPositive = {}
                )
            }

            binding.btnReset.id -> {
                // Reset does nothing while the status is still `InitialStatus`.
                if (viewModel.mutableUiState.value.status != InitialStatus) {
                    bannerAd?.loadAd(BannerAdRequest.DEFAULT)
                    binding.compareView.setEnableReport(false)
                    binding.compareView.setEnableCompare(false)
                    val txtTitleFailed = binding.txtTitleFailed
                    if (txtTitleFailed.visibility == View.VISIBLE) {
                        txtTitleFailed.clearAnimation()
                        txtTitleFailed.visibility = View.GONE
                    }
                    binding.txtStyleTitle.setTextColor(getColor(R.color.Colors01))
                    viewModel.selectStyle(null)
                    selectedIndex = -1
                    // Clears the adapter highlight, and `updateTitleColor` confirms the Colors01
                    // colour for the -1 index.
                    getStyleAdapter().setSelectedPosition(selectedIndex)
                    updateTitleColor()
                    // Restore the original photo as the current one
                    viewModel.mutableUiState.update { state ->
                        state.copy(path = state.pathOrigin, errorMessage = null)
                    }
                }
            }

            binding.btnDone.id -> {
                val path = viewModel.mutableUiState.value.path
                // With no style chosen, an empty string is tracked and passed on.
                val styleList = viewModel.mutableUiState.value.style?.styleList ?: ""
                // The whole generate path, including saving and navigation, runs only when an
                // event tracker is configured.
                if (AppConfig.eventTracker != null) {
                    val activityReference = WeakReference<Activity>(this)
                    FittingTracker.setFeatureName("fitting")
                    FittingTracker.setStyleList(styleList)
                    val activity = activityReference.get()
                    if (activity != null) {
                        FittingTracker.trackGenerate("fitting")
                        FittingTracker.generateStartTime = System.currentTimeMillis()
                        // Stores the current path paired with its mapped form before the result
                        // screen opens.
                        GeneratedImageStore.save(path to ImagePathMapper.map(path))
                        // FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                        FittingNavigator.openResult(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, styleList) {
                        }
                    }
                }
            }
        }
    }
    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is STARTED, as the Activity Result API requires.
     */
    internal val showSelectFaceDialog =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun observeState() {
        val edit = WeakReference(this)
        // The loader gets only a weak reference, so it does not keep the activity alive.
        if (viewModel.shouldLoadAds()) {
            viewModel.adsLoader.load(edit)
        }
        // Null statuses are skipped. Any status other than `InitialStatus` enables both report and
        // compare.
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { state -> state.status }
            .filterNotNull()
            .cancellable()
            .distinctUntilChanged()
            .onEach { status ->
                val isGenerated = status != InitialStatus
                binding.compareView.setEnableReport(isGenerated)
                binding.compareView.setEnableCompare(isGenerated)
            }
            .launchIn(lifecycleScope)
        // Collected from CREATED, not STARTED, so the list keeps updating while the screen is
        // stopped.
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .map { state -> state.styles }
            .distinctUntilChanged()
            .onEach { styles ->
                getStyleAdapter().submitList(styles)
            }
            .launchIn(lifecycleScope)
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { state -> state.isLoading }
            .distinctUntilChanged()
            .onEach { isLoading ->
                setLoadingVisible(isLoading)
            }
            .launchIn(lifecycleScope)
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { state -> state.isGenerating }
            .distinctUntilChanged()
            .onEach { isGenerating ->
                setControlsEnabled(isGenerating)
            }
            .launchIn(lifecycleScope)
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { state -> state.style }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { style ->
                binding.txtStyleTitle.text = style.styleName
            }
            .launchIn(lifecycleScope)
        // `distinctUntilChanged` runs before `filterNotNull`, so a null between equal messages
        // lets the message show again. Example: "A", null, "A" displays "A" twice, which is what
        // happens when reset clears the error and it recurs.
        viewModel.uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { state -> state.errorMessage }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { message ->
                binding.txtTitleFailed.text = message
                binding.txtTitleFailed.visibility = View.VISIBLE
            }
            .launchIn(lifecycleScope)
    }
}
