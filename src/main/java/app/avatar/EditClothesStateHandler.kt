/*
 * Renders each BeautyState onto the edit-clothes activity by branching on its status. Loading
 * shows progress and marks generation as running. Success restores the selection, reveals the
 * compare and report controls, resets the saved and shared flags, and loads the result image. An
 * error restores or clears the selection, shows the failed title, and may count the failure or
 * retry. Any other status starts collecting the view model's resultFlow. Failure counts for hair
 * and outfit modes are stored separately in preferences.
 */
package app.avatar

import android.view.View
import anim.showWithAnimation
import com.facebook.appevents.l_2
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import flows.EachFlow
import flowutil.FlowLauncher
import views.loadImage
import views.setEnabledState

class EditClothesStateHandler(private val activity: GlowifyVslEditClothesActivity) : suspend (BeautyState) -> Unit {

    override suspend fun invoke(beautyState: BeautyState) {
        val status = beautyState.status
        activity.apply {
            when (status) {
                is LoadingStatus -> {
                    showLoading(true)
                    setGenerating(true)
                }
                is SuccessStatus -> {
                    showLoading(false)
                    setGenerating(false)
                    // Copies lastSelectedPosition into selectedPosition before the adapter is told
                    // to select it, so both agree on the highlighted item.
                    selectedPosition = lastSelectedPosition
                    clothesAdapter().select(selectedPosition)
                    binding().imgCompare.visibility = View.VISIBLE
                    binding().imgReport.visibility = View.VISIBLE
                    binding().imgReport.setEnabledState(true)
                    // A new result has been neither saved nor shared yet, so both flags start
                    // false again.
                    viewModel().isSaved = false
                    viewModel().isShared = false
                    // With no selected style, the id is an empty string. The error branch later
                    // reads appliedItem.second to tell whether anything was ever applied.
                    val styleId = viewModel().selectedStyle?.id ?: ""
                    appliedItem = Pair(styleId, selectedPosition)
                    val imagePath = beautyState.imagePath
                    if (imagePath != null) {
                        // The preview loads only when the state carries an image path; otherwise
                        // the old preview stays.
                        binding().imgPreview.loadImage(imagePath, PreviewLoadCallback(this, 0))
                    }
                }
                is ErrorWithMessage -> {
                    showLoading(false)
                    setGenerating(false)
                    // Stays -1 when pendingIndex is null, and -1 is then the index passed to
                    // regenerate.
                    var index = -1
                    // A selectedPosition of -1 means nothing is selected. In that case the
                    // selection is cleared, and the title is recolored only if appliedItem.second
                    // is also -1.
                    if (selectedPosition != -1) {
                        clothesAdapter().select(selectedPosition)
                    } else {
                        if (appliedItem.second == -1) {
                            binding().txtTitle.setTextColor(getColor(2131100688))
                        }
                        clothesAdapter().clearSelection()
                    }
                    binding().txtTitleFailed.showWithAnimation()
                    // The exact text "Network error occurred" skips both counting and retrying.
                    // Any other message, even a slightly different one, takes the path below.
                    if (status.message != "Network error occurred") {
                        val request = viewModel().pendingRequest
                        if (request != null) {
                            val pendingIndex = viewModel().pendingIndex
                            if (pendingIndex != null) {
                                index = pendingIndex
                            }
                            // Failures are counted up to the configured limit; once reached, generation is retried
                            if (viewModel().isHairMode) {
                                // With a limit of 3 and a stored count of 0, the first three
                                // failures raise the count to 1, 2 and 3. From then on 3 > 3 is
                                // false, so each later failure regenerates and the count stays at
                                // 3.
                                if (l_2.configClothes.failureLimit.provider.invoke()
                                    > prefs().preferences.getInt("count_number_hair_gen_failure", 0)
                                ) {
                                    val prefs = prefs()
                                    prefs.setHairFailureCount(prefs.preferences.getInt("count_number_hair_gen_failure", 0) + 1)
                                } else {
                                    regenerate(request, index)
                                }
                            } else {
                                // Outfit mode uses its own preference key, so hair failures never
                                // use up the outfit limit.
                                if (l_2.configClothes.failureLimit.provider.invoke()
                                    > prefs().preferences.getInt("count_number_outfit_gen_failure", 0)
                                ) {
                                    val prefs = prefs()
                                    prefs.setOutfitFailureCount(prefs.preferences.getInt("count_number_outfit_gen_failure", 0) + 1)
                                } else {
                                    regenerate(request, index)
                                }
                            }
                        }
                    }
                }
                else -> {
                    showLoading(false)
                    setGenerating(false)
                    // Each time this branch runs it launches another collection of resultFlow,
                    // which runs ShowResultLambda for each value emitted.
                    val resultFlow = viewModel().resultFlow
                    val action = ShowResultLambda(this, null)
                    FlowLauncher.launch(EachFlow(resultFlow, action), androidx.lifecycle.j0_2.i(this))
                }
            }
        }
    }
}
