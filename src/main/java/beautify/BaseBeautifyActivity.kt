/*
 * The abstract beautify screen ties a shared view model to a style-option list, a preview image, a
 * loading mark, a report overlay and a banner ad. The base hooks loadTools, setupViews,
 * setupListeners and observeState are final here. Subclasses supply the view model and configs,
 * and they may override closing, saving and image selection. setupViews starts
 * RefreshBeautifyListJob, whose list reaches the adapter through styleState. Generation output
 * comes back through currentImageState, processState and resultState. Saving packs the original
 * path, the style, the last generated option and the view model's result into an Intent returned
 * with RESULT_OK.
 */
package beautify

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ads.banner.ReadyState.INSTANCE as ReadyState
import app.config3.ScreenConfigs
import app.config7.ConfigSource
import app.beauty.edit.BaseBindingActivity
import beauty.ui.OptionAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ui.binding.BeautifyBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ads.banner.NativeAdController
import host.HostActivity
import editor.PreviewResult as SuccessResult
import viewext.showFadingText

/**
 * Inflates BeautifyBinding through its base class and also acts as a reward.RewardActivity; a
 * concrete subclass must provide viewModel and getConfigs.
 */
abstract class BaseBeautifyActivity : BaseBindingActivity<BeautifyBinding>(BeautifyBinding::inflate), reward.RewardActivity {

    abstract val viewModel: BeautifyViewModel
    val viewModel2 get() = viewModel

    abstract fun getConfigs(): ScreenConfigs
    val uiConfig get() = styleConfig
    /**
     * The getter reads bannerAds on each access, so the lazy controller is created only when an ad
     * consumer first asks for it, if loadTools has not already done so.
     */
    override val adsConfig: ConfigSource = object : ConfigSource {
        override val bannerAdController get() = bannerAds
    }

    /**
     * Built on first use from uiConfig, so the style config must be ready by the time loadTools or
     * setupListeners touches the adapter.
     */
    private val adapter by lazy {
        OptionAdapter(uiConfig)
    }

    /**
     * The declared type is nullable, and loadTools shows the banner container only when this value
     * is non-null.
     */
    val bannerAds: NativeAdController? by lazy {
        NativeAdController(this)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    final override fun loadTools() {
        // A null style and a blank style both give an empty title; otherwise only the first letter
        // is raised, so "soft glow" becomes "Soft glow".
        val modifiedName = viewModel.selectedStyle?.let { style ->
            if (style.isBlank()) "" else style.replaceFirstChar { it.uppercase() }
        }.orEmpty()

        // When no free generation is left, the reward ad is offered as soon as the screen's tools
        // load, before the user picks any option.
        if (!viewModel.canGenerateFree()) {
            viewModel.showRewardAd(WeakReference(this))
        }
        with(binding) {
            txtTitleNone.showFadingText(uiConfig.type.bodyStyle)
            txtBeautyGenFalse.showFadingText(uiConfig.type.bodyStyle)
            txtTitleFeature.showFadingText(uiConfig.type.titleStyle)
            txtTitleFeature.setTextColor(uiConfig.mode.textColor)
            txtTitleFeature.text = modifiedName
            if (bannerAds != null) {
                flBannerAds.visibility = View.VISIBLE
                // The ad view is attached to the container first, and then a load is requested
                // with the shared ReadyState.
                bannerAds?.showNativeAd(flBannerAds)
                bannerAds?.requestAd(ReadyState)
            } else {
                flBannerAds.visibility = View.GONE
            }

            // Only distinct, non-null paths are handled, so each new original image is preloaded
            // once rather than on every re-emission.
            viewModel.originalImagePath
                .filterNotNull()
                .distinctUntilChanged()
                .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .onEach { path ->
                    if (path.isNotBlank()) {
                        // Glide.preload only fills the disk and memory caches; no view receives
                        // the image here, so a later load of the same path can be served from
                        // cache.
                        Glide.with(this@BaseBeautifyActivity)
                            .load(path)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontTransform()
                            .centerCrop()
                            .skipMemoryCache(false)
                            .timeout(15_000)
                            .preload()
                    }
                }
                .launchIn(lifecycleScope)

            lottieLoading.setAnimation(uiConfig.animations.loading)
            imgClose.setImageResource(uiConfig.icons.close)
            val loadingText: String? = getString(uiConfig.texts.loading)
            txtLoading.showFadingText(uiConfig.type.bodyStyle)
            if (loadingText != null) {
                txtLoading.text = loadingText
            }

            with(rvOptions) {
                // With the item animator removed, the full notifyDataSetChanged calls in
                // observeState redraw rows without change animations.
                itemAnimator = null
                adapter = this@BaseBeautifyActivity.adapter
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When the screen comes back, a pending open-report request is opened and then cleared so
        // it is not acted on again.
        if (viewModel.reportState.value.isOpenReportScreen == true) {
            setReportVisible(true)
            viewModel.reportState.update { it.copy(isOpenReportScreen = false) }
        }
    }

    final override fun setupViews() {
        val model = viewModel
        // The job runs in viewModelScope rather than lifecycleScope, so the fetch continues across
        // activity recreation and is cancelled only when the view model is cleared.
        model.viewModelScope.launch {
            RefreshBeautifyListJob(model)
        }
    }

    /**
     * Used by the close icon and the back gesture so that a pending ad is cancelled before the
     * screen closes.
     */
    open fun cancelAndFinish() {
        viewModel.cancelAd()
        finish()
    }

    final override fun setupListeners() {
        with(binding) {
            imgClose.setOnClickListener {
                cancelAndFinish()
            }
            adapter.listener = ActionDispatcher(0, this@BaseBeautifyActivity)
            // This callback replaces the default back handling, so back always goes through
            // cancelAndFinish.
            onBackPressedDispatcher.addCallback {
                cancelAndFinish()
            }
            // Unlike close and back, this button finishes without calling cancelAd.
            btnBack.setOnClickListener {
                finish()
            }
            btnSave.setOnClickListener {
                saveCurrentImage()
            }
            reportView.setOnReportIconClick {
                setReportVisible(true)
            }
        }
    }

    /**
     * Only the vDisable overlay is toggled; the report view itself stays as it is.
     */
    fun setReportVisible(isVisible: Boolean) {
        binding.vDisable.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The default ignores both arguments and just closes the screen; subclasses override it to act
     * on the chosen image.
     */
    open fun onImageSelected(
        activity: HostActivity,
        imagePathOrigin: String
    ) {
        finish()
    }

    final override fun observeState() {
        // Every collector below except resultState is bound with flowWithLifecycle, so it is
        // restarted whenever the lifecycle returns to the given state.
        viewModel.positionState
            .flowWithLifecycle(
                lifecycle = lifecycle,
                minActiveState = Lifecycle.State.CREATED
            )
            .onEach { position ->
                binding.rvOptions.scrollToPosition(position)
            }
            .launchIn(lifecycleScope)

        // distinctUntilChanged skips equal states, so the differ is not handed the same list twice
        // in a row.
        viewModel.styleState
            .filterNotNull()
            .distinctUntilChanged()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { state ->
                adapter.differ.submitList(state.styles)
            }
            .launchIn(lifecycleScope)

        // Any new non-null process state, whether progress, success or failure, hides the report
        // overlay.
        viewModel.processState
            .filterNotNull()
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .distinctUntilChanged()
            .onEach {
                setReportVisible(false)
            }
            .launchIn(lifecycleScope)

        // The loading mark and text show only while a request runs.
        viewModel.processState
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { state ->
                binding.lottieLoading.isVisible = state == ProcessingState.Processing
                binding.txtLoading.isVisible = state == ProcessingState.Processing
            }
            .launchIn(lifecycleScope)

        // The screen's image is the current one: the photo, then each shown result, in its own ratio.
        viewModel.currentImageState
            .map { path -> BitmapFactory.decodeFile(path) }
            .flowOn(Dispatchers.IO)
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .onEach { bitmap ->
                binding.reportView.setFrameRatio(0f)
                binding.reportView.setImageBitmap(bitmap)
            }
            .launchIn(lifecycleScope)

        // This collector has no lifecycle binding, so it runs until lifecycleScope is cancelled on
        // destroy, and each new result redraws every row.
        viewModel.resultState
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                adapter.notifyDataSetChanged()
            }
            .launchIn(lifecycleScope)

        // Collected only while the screen is RESUMED. States without the open flag map to null and
        // are dropped, and clearing the flag afterwards stops the same request from opening the
        // overlay again.
        viewModel.reportStateFlow
            .flowWithLifecycle(
                lifecycle = lifecycle,
                Lifecycle.State.RESUMED
            )
            .map {
                it.takeIf { it.isOpenReportScreen == true }
            }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                setReportVisible(true)
                viewModel.reportState.update { it.copy(isOpenReportScreen = false) }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * When lastGeneratedPosition is out of range, for example -1 before any generation, getOrNull
     * gives null, so editedStyle is empty and iconUrl is null.
     */
    open fun saveCurrentImage() {
        with(viewModel) {
            val result = Intent().apply {
                putExtra(
                    "image_path_was_gen",
                    SuccessResult(
                        srcePath = originalImagePath.value,
                        selectedStyle = selectedStyle.orEmpty(),
                        editedStyle = styleState.value.styles
                            .getOrNull(lastGeneratedPosition)
                            ?.name
                            .orEmpty(),
                        iconUrl = styleState.value.styles
                            .getOrNull(lastGeneratedPosition)?.thumbnail,
                        currentParam = currentParam,
                        lastGenerationResult = lastGenerationResult,
                    )
                )
            }
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }
}
