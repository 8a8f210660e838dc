/*
 * Drives a screen where the user picks a clothing or hair item for a preview and saves the edit
 * through router callbacks held in ClothesSdk.configClothes. initData reads the "type_option"
 * extra, sets the view model's hair flag and starts loading. It then collects view-model flows
 * that show a warning dialog and toggle the loading overlay. bindViews reads that hair flag, wires
 * the two adapters and applies the configured images, texts and colors. Adapter callbacks and
 * button clicks go through selectItem and onClick, which share the selection fields and the
 * adapters' isClickEnabled flags.
 */
package com.elrino.beauty_full.common.clothes.ui.editclothes

import adapter.ClothesAdapter
import adapter.ItemAdapter

import ads.BannerAds

import analytics.Analytics
import analytics.EventTimer
import analytics.TrackingEvent

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import base.BaseActivity

import callback.ContentDialogCallback

import clothesedit.EditClothesViewModel
import clothesedit.WarningDialogContent

import com.elrino.beauty_full.R

import databinding.ActivityVslEditClothesBinding

import dialog.ContentDialog
import dialog.DialogContent

import ext.setAppearTextStyle

import java.lang.ref.WeakReference

import k6.n_2

import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

import model.ClothesItem

import o6.i

import sdk.ClothesSdk

import util.TrackingUtils

class VslEditClothesActivity : BaseActivity<ActivityVslEditClothesBinding>(), View.OnClickListener {

    override val layoutId: Int = R.layout.activity_clothes_vsl_editing

    /**
     * Obtained from ViewModelProvider scoped to this activity, so state such as isSwapToastShown
     * and the loaded data outlives a configuration change.
     */
    private val viewModel: EditClothesViewModel by lazy {
        ViewModelProvider(this)[EditClothesViewModel::class.java]
    }

    /**
     * When null, bindViews hides flBannerAds and the none button's call on it does nothing.
     */
    private val bannerAdHelper: n_2? by lazy {
        BannerAds.createBanner(this, "ca-app-pub-0000000000000000/0000000000")
    }

    /**
     * Time of the last accepted click, used by onClick's 500 ms debounce.
     */
    private var lastClickTime: Long = 0L

    private val stateResources by lazy {
        ClothesSdk.configClothes
    }

    private val clothesAdapter by lazy {
        ClothesAdapter()
    }

    private val itemAdapter by lazy {
        ItemAdapter()
    }

    /**
     * ("", -1) marks no selection; both the none button and the item adapter callback reset it to
     * this.
     */
    private var selectedPair: Pair<String, Int> = Pair("", -1)

    private var selectedIndex = -1

    private var lastPosition = -1

    /**
     * Only the exact extra "Hair" selects hair; a missing extra or a value like "hair" falls back
     * to "Top".
     */
    private val typeOption: String by lazy {
        if (intent.extras?.getString("type_option") == "Hair") "Hair" else "Top"
    }

    override fun bindViews() {
        if (bannerAdHelper != null) {
            binding.flBannerAds.visibility = View.VISIBLE
            bannerAdHelper?.n(binding.flBannerAds)
            bannerAdHelper?.m(i.b)
        } else {
            binding.flBannerAds.visibility = View.GONE
        }
        // Loads only when the view model has no data yet, so a recreated activity reuses what is
        // already loaded.
        if (viewModel.isHair) {
            if (!viewModel.isHairDataLoaded()) viewModel.loadHairData(WeakReference(this))
        } else if (!viewModel.isClothesDataLoaded()) {
            viewModel.loadClothesData(WeakReference(this))
        }
        // With no item animator, adapter updates redraw without change animations.
        binding.rcvClothes.itemAnimator = null
        binding.rcvClothes.adapter = clothesAdapter

        binding.rcvItem.itemAnimator = null
        binding.rcvItem.adapter = itemAdapter

        val imageConfig = stateResources.imageConfig
        // Each config value is optional; a null keeps whatever the layout already defines.
        imageConfig.iconRes?.let { binding.imgBack.setImageResource(it) }
        imageConfig.loadingAnimationRes?.let { binding.ltvLoading.setAnimation(it) }

        val textConfig = stateResources.textConfig
        textConfig.titleNoneRes?.let { binding.txtTitleNone.setText(it) }
        textConfig.titleLoadingRes?.let { binding.txtTitleLoading.setText(it) }
        textConfig.titleFailedRes?.let { binding.txtTitleFailed.setText(it) }

        val colorConfig = stateResources.colorConfig
        colorConfig.titleColorRes?.let {
            binding.txtTitleLoading.setAppearTextStyle(it)
            binding.txtTitleNone.setAppearTextStyle(it)
        }
        colorConfig.failedTitleColorRes?.let {
            binding.txtTitleFailed.setAppearTextStyle(it)
        }
        // Runs after the configured styling, so txtTitleNone ends up black even when titleColorRes
        // is set.
        binding.txtTitleNone.setTextColor(getColor(R.color.color_000000))
    }

    override fun setupListeners() {
        // This enabled callback finishes the activity; the back image reaches it through
        // onBackPressedDispatcher.onBackPressed().
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        // Clears the prompt and selection like the none button, but without its isClickEnabled
        // check and without hiding the preview.
        itemAdapter.onVsTrialFreeCallback = {
            viewModel.updatePrompt("")
            binding.txtTitleNone.setTextColor(getColor(R.color.color_000000))
            selectedIndex = -1
            selectedPair = Pair("", -1)
        }
        clothesAdapter.onVsTrialFreeCallback = { item: ClothesItem, position: Int ->
            selectItem(item, position)
        }

        binding.btnNone.setOnClickListener(this)
        binding.imgBack.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)

        // Hide the trial layout while the preview is being pressed
        binding.imgPreview.setOnTouchListener { _, event ->
            when (event.action) {
                // Pressing the preview hides the trial overlay so the image is seen unobstructed.
                MotionEvent.ACTION_DOWN ->
                    binding.layoutTrial.visibility = View.GONE

                // The overlay comes back only while item clicks are enabled, which setProcessing
                // turns off during processing.
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL ->
                    if (itemAdapter.isClickEnabled) binding.layoutTrial.visibility = View.VISIBLE
            }
            // Returning false leaves the event to the view's own touch handling.
            return@setOnTouchListener false
        }

        binding.layoutTrial.setOnClickListener {
            binding.rcvItem.smoothScrollToPosition(0)
        }
    }

    override fun onClick(view: View?) {
        // Example: clicks at 1000 ms and 1400 ms drop the second; a click at 1600 ms is accepted.
        // Dropped clicks do not move lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < 500L) {
            return
        }
        lastClickTime = System.currentTimeMillis()
        when (view?.id) {
            binding.imgBack.id -> {
                // The router is told before the back dispatch, which then finishes the activity.
                ClothesSdk.configClothes
                    .router
                    .closeEditClothes.invoke()
                onBackPressedDispatcher.onBackPressed()
            }

            binding.btnSave.id -> {
                var prompt = viewModel.uiState.value.promptEditString
                // An empty edited prompt falls back to the original prompt, or "" when there is
                // none.
                if (prompt.isEmpty()) {
                    prompt = viewModel.originalPrompt.value ?: ""
                }
                val type =
                    if (typeOption == "Hair") "hair" else "outfit"
                // Saving happens only once originalPrompt holds a value; while it is null the
                // click does nothing.
                viewModel.originalPrompt.value?.let {
                    ClothesSdk.configClothes
                        .router
                        .saveEditClothes
                        .invoke(
                            WeakReference(this),
                            prompt,
                            it,
                            type,
                            typeOption,
                            viewModel.regenerateState.value.timeToRegenerate,
                        )
                }
            }

            binding.btnNone.id -> {
                bannerAdHelper?.m(i.b)
                // The failed title and prompt are reset before the isClickEnabled check, so this
                // part runs even during processing.
                binding.txtTitleFailed.apply {
                    if (visibility == View.VISIBLE) {
                        clearAnimation()
                        visibility = View.GONE
                    }
                }
                viewModel.updatePrompt("")
                binding.txtTitleNone.setTextColor(getColor(R.color.color_000000))
                // While processing, the selection, preview and overlay are left untouched.
                if (!clothesAdapter.isClickEnabled) return
                selectedIndex = -1
                selectedPair = Pair("", -1)
                itemAdapter.clearSelection()
                binding.imgPreview.visibility = View.GONE
                binding.layoutTrial.visibility = View.GONE
                // take(1) waits for the first originalPrompt value, hides the loading overlay
                // once, then ends the collection.
                viewModel.originalPrompt
                    .take(1)
                    .onEach {
                        setLoadingVisible(isVisible = false)
                    }
                    .launchIn(lifecycleScope)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is set right after the toast, so it appears once per view model even across
        // repeated starts.
        if (viewModel.isSwapped && !viewModel.isSwapToastShown) {
            val message = getString(R.string.swap_outfit_message)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            viewModel.isSwapToastShown = true
        }
    }

    override fun initData() {
        // Same "Hair" comparison as typeOption. The type passed to loadData is "hair" or "top",
        // while saving uses "hair" or "outfit".
        val viewDataKey: String? = intent.extras?.getString("type_option")
        viewModel.isHair = viewDataKey == "Hair"
        val isHair = viewDataKey == "Hair"
        val typeHair = if (isHair) "hair" else "top"
        val typeUI = if (!isHair) "Top" else "Hair"
        val dialogContent = WarningDialogContent(isHair)

        viewModel.loadData(typeHair)

        // Only true events open the dialog. Its primary action logs a generate event with "Top" or
        // "Hair". This collector is not tied to STARTED, but showContentDialog drops events that
        // arrive while the activity is not resumed.
        viewModel.showWarningDialog.onEach { event: Boolean ->
            if (event) {
                showContentDialog(
                    contentDialog = dialogContent,
                    primaryAction = {
                        trackGenerateEvent(typeUI)
                    },
                    cancelAction = {},
                    dismissAction = {},
                    showContent = false,
                )
            }
        }.launchIn(lifecycleScope)
        // flowWithLifecycle collects only while STARTED. distinctUntilChangedBy makes the overlay
        // react only to changes of isLoading, not to other uiState fields such as the prompt.
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .distinctUntilChangedBy { it.isLoading }
            .onEach { state ->
                setLoadingVisible(isVisible = state.isLoading)
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Returns without showing anything unless the activity is at least RESUMED. The content goes
     * into the fragment arguments as a Serializable, while the callbacks are set directly on the
     * dialog instance.
     */
    fun showContentDialog(
        contentDialog: DialogContent,
        primaryAction: () -> Unit,
        cancelAction: () -> Unit,
        dismissAction: () -> Unit,
        showContent: Boolean
    ) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        val contentCallback = ContentDialogCallback(
            primaryAction = primaryAction,
            cancelAction = cancelAction,
            dismissAction = dismissAction,
        )
        val args = Bundle().apply {
            putBoolean("KEY_IS_SHOW_CONTENT", showContent)
            putSerializable("KEY_CONTENT_DIALOG", contentDialog)
        }
        ContentDialog().apply {
            clickCallBack = contentCallback
            arguments = args
        }.show(supportFragmentManager, null)
    }

    /**
     * Hides a visible failed title, stores the item in the view model and shows the loading
     * overlay, then records the position.
     */
    fun selectItem(item: ClothesItem, position: Int) {
        binding.txtTitleFailed.apply {
            if (visibility == View.VISIBLE) {
                clearAnimation()
                visibility = View.GONE
            }
        }
        val openProcess = {
            viewModel.selectedClothes = item
            setLoadingVisible(isVisible = true)
        }
        resetJobEditor()
        if (typeOption == "Hair") {
            openProcess.invoke()
        } else {
            openProcess.invoke()
        }
        lastPosition = position
    }

    /**
     * One flag drives both adapters and the save button. isClickEnabled also gates the none
     * button's reset and the trial overlay's reappearance.
     */
    fun setProcessing(isProcessing: Boolean) {
        val isEnabled = !isProcessing
        itemAdapter.isClickEnabled = isEnabled
        clothesAdapter.isClickEnabled = isEnabled
        binding.btnSave.isEnabled = isEnabled
    }

    /**
     * The dim view, animation and loading title are always shown or hidden together.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        binding.vLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.ltvLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.txtTitleLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun trackGenerateEvent(feature: String) {
        val featurePair = "feature_name" to feature
        val sdkVersionPair = "sdk_version" to "1.3.2-alpha07"
        val currentTime = System.currentTimeMillis()
        // With no recorded "generate" start, the current time stands in for it, so time_to_action
        // covers roughly zero elapsed time.
        val startTime = EventTimer.getInstance().startTimes["generate"]
        val timePair = TrackingUtils.timeToAction(
            "time_to_action",
            currentTime,
            startTime ?: System.currentTimeMillis(),
        )
        val optionPair = "option" to ""

        // Null when nothing is selected or findClothes finds no match for the id.
        val style =
            viewModel.selectedClothes?.let {
                viewModel.findClothes(it.id)?.name
            }

        val params = arrayOf<Pair<String, Any?>>(
            featurePair,
            sdkVersionPair,
            timePair,
            optionPair,
            "style" to style,
        )
        // Each tracker gets its own TrackingEvent built from the same parameters.
        for (tracker in Analytics.instance.trackers) {
            tracker.log(TrackingEvent(mapOf(*params)))
        }
    }

}
