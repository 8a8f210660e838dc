/*
 * Screen for applying clothing or hair styles to a photo. The "type_option" extra chooses hair
 * mode or outfit mode, view-model flows drive the views, and taps become view-model intents. Style
 * items go from viewModel.beautyData into clothesAdapter. Each result coming back from
 * viewModel.result starts a generation through showResult, and uiState, resultImage and events
 * then update the loading views, the preview and the error dialog. Which position was generated
 * last lives only in lastGeneratePosition, so a retry from the error dialog can reuse it.
 */
package com.zallalio.beauty_full.common.clothes.ui.editclothes

import analytics.EventTimer as EventTimeTracker
import app.ads.banner.ReadyState
import ads.banner.NativeAdController
import admob.banner.KoinConfigBlock
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.avatar.ChangePhotoEvent
import app.avatar.ClearResultEvent
import app.avatar.ClothesGenerateViewModel
import app.avatar.GenerateErrorEvent
import app.avatar.GenerateOrLayoutAction
import app.avatar.HairCategoryFilter
import app.avatar.ProcessingException
import app.config5.ClothesConfigModel
import app.dispatch2.ViewUtils
import app.erase.BackPressedAction
import app.looks.ClothesAdapter
import app.looks.ToolsAdapter
import app.touch.ViewTouchHandler
import dialog.ContentDialogFragment
import dialog.ContentDialogType
import base.FittingState
import com.facebook.appevents.l_2
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.R
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import expand.CancelHandler
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import styles.StyleCategory
import onboarding.fragment.ActionClickListener
import model.BeautyRequest2
import ui.binding.EditorPanelBinding
import java.lang.ref.WeakReference

class GlowifyVslEditClothesActivity : FittingState<EditorPanelBinding>(), View.OnClickListener {
    /**
     * Read by onClick to ignore any click that comes within 500 ms of the last accepted one.
     */
    private var lastClickTime: Long = 0
    override val layoutResId: Int = R.layout.vsl_beauty_activity_edit_clothes

    val viewModel: ClothesGenerateViewModel by lazy {
        ViewModelProvider(this)[ClothesGenerateViewModel::class.java]
    }
    private val bannerAd: NativeAdController? by lazy {
        NativeAdController(this)
    }
    private val clothesConfig: ClothesConfigModel by lazy {
        l_2.configClothes
    }
    private val toolsAdapter by lazy { ToolsAdapter() }
    val clothesAdapter by lazy { ClothesAdapter() }
    /**
     * Empty when the extra is missing, so the "Hair" comparison in showResult is false.
     */
    private val categoryType: String by lazy {
        intent.extras?.getString("type_option").orEmpty()
    }
    /**
     * -1 means nothing has been generated yet. showResult sets it, and the GenerateErrorEvent
     * handler passes it to showServiceError for the retry.
     */
    private var lastGeneratePosition = -1
    /**
     * Set only by the eraser branch of onClick, which resets it to -1 together with
     * selectedStyleInfo.
     */
    private var generatedPosition = -1
    private var selectedStyleInfo = Pair("", -1)

    /**
     * "Change photo" opens the app's photo picker in its change-photo mode; the photo it answers with
     * replaces the one being changed (a cancelled pick changes nothing).
     */
    private val pickPhotoLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // The origin changes only for a RESULT_OK answer that carries the path extra. The
            // pathImageOrigin collector in initData then reloads the views.
            result.data?.getStringExtra("KEY_BUNDLE_PATH_IMAGE_ORIGIN")?.let { viewModel.setPathImageOrigin(it) }
        }
    }

    override fun initViews() {
        if (bannerAd != null) {
            binding.flBannerAds.visibility = View.VISIBLE
            bannerAd?.showNativeAd(binding.flBannerAds)
            bannerAd?.requestAd(ReadyState.INSTANCE)
        } else {
            binding.flBannerAds.visibility = View.GONE
        }

        // Hair mode checks only the hair quota and outfit mode only the outfit quota. The reward
        // prompt is requested only when generating is not allowed.
        viewModel.run {
            if (isHair) {
                if (!canGenerateHair()) showHairRewardIfNeeded(WeakReference(this@GlowifyVslEditClothesActivity))
            } else if (!canGenerateOutfit()) showOutfitRewardIfNeeded(WeakReference(this@GlowifyVslEditClothesActivity))
        }

        binding.tools.run {
            // With no item animator, selection and enable changes redraw at once without change
            // animations.
            itemAnimator = null
            adapter = toolsAdapter
        }

        binding.list.run {
            itemAnimator = null
            adapter = clothesAdapter
        }

        binding.run {
            // Every icon, string and font in the config is optional. A null value leaves the
            // layout's own resource in place; any other value is converted to an Int resource id.
            clothesConfig.icons.run {
                iconBackToHome?.toInt()?.let { undo.setImageResource(it) }
                iconLottieLoading?.toInt()?.let { ltvLoading.setAnimation(it) }
            }

            clothesConfig.strings.run {
                titleNone?.toInt()?.let {
                    txtTitleNone.setText(it)
                }
                titleLoading?.toInt()?.let {
                    txtTitleLoading.setText(it)
                }
                titleGenError?.toInt()?.let {
                    txtTitleFailed.setText(it)
                }
            }
            clothesConfig.fonts.run {
                fontSemiBold?.toInt()?.let {
                    ViewUtils.setFont(txtTitleLoading, it)
                    ViewUtils.setFont(txtTitleNone, it)
                }
                fontMedium?.toInt()?.let {
                    ViewUtils.setFont(txtTitleFailed, it)
                }

            }
            txtTitleNone.setTextColor(getColor(R.color.white))
        }

    }

    override fun initListeners() {
        // The registered callback takes back presses away from the default finish behaviour.
        onBackPressedDispatcher.addCallback(
            BackPressedAction(
                this, 5
            )
        )
        clothesAdapter.selectionState =
            GenerateOrLayoutAction(this, 1)

        toolsAdapter.selectionModel =
            KoinConfigBlock(
                this
            )

        binding.run {
            eraser.setOnClickListener(this@GlowifyVslEditClothesActivity)
            undo.setOnClickListener(this@GlowifyVslEditClothesActivity)
            brush.setOnClickListener(this@GlowifyVslEditClothesActivity)
            // redo and help use their own touch and click handlers, so they bypass the 500 ms
            // debounce in onClick.
            redo.setOnTouchListener(ViewTouchHandler(1, this@GlowifyVslEditClothesActivity))
            help.setOnClickListener(ActionClickListener(16, this@GlowifyVslEditClothesActivity))
        }
    }

    override fun initData() {
        // Only the exact value "Hair" selects hair mode. Any other value, or none, gives outfit
        // mode with tag "top" and label "Top".
        val category = intent.extras?.getString("type_option")
        viewModel.isHair = category == "Hair"

        viewModel.clothesState.update {
            it.copy(isHairFeature = category == "Hair")
        }

        val hair = category == "Hair"
        val initialStyleTag = if (hair) "hair" else "top"
        val label = if (!hair) "Top" else "Hair"
        val filter = HairCategoryFilter(hair)

        viewModel.selectStyleTag(initialStyleTag)

        // This collector runs in lifecycleScope without flowWithLifecycle, so it keeps updating
        // the adapter while the screen is stopped. The flows below pause whenever the screen is
        // below STARTED.
        viewModel.beautyData
            .onEach { items -> clothesAdapter.submitItems(items.filter { filter(StyleCategory(it.tag)) }, label) }
            .launchIn(lifecycleScope)
        // filterNotNull skips a cleared result. Every non-null result starts a new generation
        // through showResult.
        viewModel.result
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .filterNotNull()
            .onEach { result -> showResult(result.request, result.position) }
            .launchIn(lifecycleScope)
        // The photo being changed, shown as origin and preview (ClothesImageLoader) until a result replaces the preview.
        @Suppress("UNCHECKED_CAST")
        viewModel.pathImageOrigin
            .onEach(app.avatar.ClothesImageLoader(this, null) as suspend (String) -> Unit)
            .launchIn(lifecycleScope)
        // The changed photo the service answered with replaces the preview, with report and compare
        // beside it (the eraser clears it and hides them).
        viewModel.resultImage
            .onEach { path ->
                if (path.isEmpty()) return@onEach
                // The eraser sets the result image to "", and the empty check above skips that
                // value, so the preview is not overwritten with an empty URI.
                binding.imgPreview.setImageURI(Uri.parse(path))
                binding.help.visibility = View.VISIBLE
                binding.redo.visibility = View.VISIBLE
            }
            .launchIn(lifecycleScope)
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                showLoading(state.isProcessing)
                // The parameter means "disable". While isProcessing is true, both adapters and the
                // brush refuse input.
                setEditingEnabled(state.isProcessing)
            }
            .launchIn(lifecycleScope)
        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                if (event is GenerateErrorEvent) showServiceError(event.request, lastGeneratePosition)
                // The picker opens in change-photo mode, and its answer is handled by
                // pickPhotoLauncher.
                if (event is ChangePhotoEvent) pickPhotoLauncher.launch(
                    Intent(this@GlowifyVslEditClothesActivity, PickPhotoActivity::class.java).putExtra("KEY_FROM_CHANGE_PHOTO", true)
                )
            }
            .launchIn(lifecycleScope)
    }

    override fun onClick(v: View?) {
        // For example, a click at 1000 ms is accepted, one at 1400 ms is ignored (400 < 500), and
        // one at 1500 ms is accepted. An ignored click does not move lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < 500) return
        lastClickTime = System.currentTimeMillis()
        val viewId = v?.id
        when (viewId) {
            binding.undo.id -> {
                l_2.configClothes.actionConfig.pickPhoto.invoke()
                viewModel.onIntent(ChangePhotoEvent, null)
            }
            binding.brush.id -> {
                viewModel.onIntent(ProcessingException, null)
            }

            binding.eraser.id -> {
                // toolsAdapter.selectable is false while processing, so the eraser does nothing
                // during a generation.
                if (!toolsAdapter.selectable) return
                viewModel.onIntent(ClearResultEvent, null)
                viewModel.setResultImage("")
                generatedPosition = -1
                selectedStyleInfo = Pair("", -1)
                clothesAdapter.clearSelection()
                binding.help.visibility = View.INVISIBLE
                binding.redo.visibility = View.INVISIBLE
                // take(1) reloads the origin image once from the current path, so each eraser
                // press starts a collector that ends after one value.
                viewModel.pathImageOrigin
                    .take(1)
                    .onEach { path -> binding.imgOrigin.setImageURI(Uri.parse(path)) }
                    .launchIn(lifecycleScope)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The message appears only once for the lifetime of the view model, because the flag is
        // stored there.
        if (viewModel.isReadFileFailed && !viewModel.isReadFileErrorShown) {
            Y1_2.v(
                this, getString(R.string.vsl_beauty_full_can_not_read_file_from_local_storage)
            )
            viewModel.isReadFileErrorShown = true
        }
    }

    fun showContentDialog(
        contentDialog: ContentDialogType,
        onConfirm: () -> Unit,
        onRetry: () -> Unit,
        onCancel: () -> Unit,
        isShowContent: Boolean
    ) {
        // A call that arrives while the screen is not resumed is dropped, not deferred.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        val dialogListener = CancelHandler(
            onConfirm,
            onRetry,
            onCancel
        )
        val arguments = Bundle().apply {
            putBoolean("KEY_IS_SHOW_CONTENT", isShowContent)
            putSerializable("KEY_CONTENT_DIALOG", contentDialog)
        }
        ContentDialogFragment().apply {
            listener = dialogListener
            setArguments(arguments)
        }.show(supportFragmentManager, null)
    }

    /**
     * This method hides any failure title, shows the loading views and starts generation. It
     * records the position only after the generate call.
     */
    fun showResult(a: BeautyRequest2, l: Int) {
        if (binding.txtTitleFailed.isVisible) binding.txtTitleFailed.run {
            clearAnimation()
            visibility = View.GONE
        }
        showProcessing()
        if (categoryType == "Hair") {
            viewModel.generate(this, a, categoryType)
        } else {
            viewModel.generate(this, a, categoryType)
        }
        lastGeneratePosition = l
    }

    /** Shows the loading views while a generation starts. */
    fun showProcessing() = showLoading(true)

    /**
     * Passing true disables both adapters and the brush, and passing false enables them.
     */
    fun setEditingEnabled(enable: Boolean) {
        clothesAdapter.selectable = !enable
        toolsAdapter.selectable = !enable
        binding.brush.isEnabled = !enable
    }

    fun showLoading(show: Boolean) {
        binding.run {
            vLoading.isVisible = show
            ltvLoading.isVisible = show
            txtTitleLoading.isVisible = show
        }
    }

    fun showServiceError(request: BeautyRequest2, generatedPosition: Int) {
        // Callbacks are positional: confirm does nothing, the second runs showResult again with the
        // same request and position, the third closes the activity.
        showContentDialog(
            ContentDialogType.SERVICE_ERROR,
            {},
            { showResult(request, generatedPosition) },
            { finish() },
            false
        )
    }

    /**
     * time_to_action is the time since the stored "generate" start. For example, a start at 10000
     * ms logged at 12500 ms gives 2500. With no start stored, the value is close to 0. style is
     * null when nothing is selected or the selected id is not found.
     */
    fun logGenerate(featureName: String) {
        val currentTimeMillis = System.currentTimeMillis()
        val startTime = EventTimeTracker.getInstance().startTimes["generate"]
        val timeToAction = "time_to_action" to currentTimeMillis - (startTime ?: System.currentTimeMillis())
        val selected = viewModel.selectedRequest
        var style: String? = null
        if (selected != null) {
            style = viewModel.findRequest(selected.id)?.name
        }
        val params = arrayOf(
            "feature_name" to featureName,
            "sdk_version" to "1.3.2-alpha07",
            timeToAction,
            "option" to "",
            "style" to style
        )
        analytics.Analytics.logEvent("generate", *params)
    }
}
