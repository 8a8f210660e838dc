/*
 * One touch listener serves three editor screens. Kinds 1 and 2 forward press and release to the
 * screen's view model, and kind 1 also swaps which editor panel buttons are visible. Any other
 * kind shows the original image while pressed and the result again on release. Kinds 1 and 2 call
 * performClick and consume every event, while the default branch consumes only down, up and
 * cancel.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import app.beauty.edit.EditorActivity
import com.zallalio.beauty_full.common.clothes.ui.editclothes.GlowifyVslEditClothesActivity
import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import extensions.loadThumbnail
import ui.binding.EditorPanelBinding
import app.databinding.ActivityBeautyResultBinding as OverlayRootBinding

/**
 * Dispatches on kind: 1 treats target as GlowifyVslEditClothesActivity,
 * 2 as EnhanceEditActivity, and any other value as EditorActivity. A mismatched target fails with
 * ClassCastException.
 */
class ViewTouchHandler(
    val kind: Int,
    val target: Any,
) : View.OnTouchListener {
    /**
     * view and event are forced non-null with !!, so a null throws NullPointerException; kinds 1
     * and 2 dereference both, the default branch only the event.
     */
    override fun onTouch(
        view: View?,
        event: MotionEvent?,
    ): Boolean =
        when (kind) {
            1 -> {
                // performClick runs for every event delivered, before the action is examined, not
                // only on release.
                view!!.performClick()
                when (event!!.action) {
                    // Down and up mirror each other: down hides help and zoomOut and shows zoomIn,
                    // while up restores help and zoomOut, hides zoomIn and also shows redo, which
                    // down leaves untouched.
                    MotionEvent.ACTION_DOWN -> {
                        val activity =
                            target as GlowifyVslEditClothesActivity
                        activity.viewModel.dispatch(
                            app.avatar.ClothesTouchDown,
                            null,
                        )
                        (activity.binding as EditorPanelBinding).help.setVisibility(
                            View.INVISIBLE,
                        )
                        (activity.binding as EditorPanelBinding).zoomIn.setVisibility(
                            View.VISIBLE,
                        )
                        (activity.binding as EditorPanelBinding).zoomOut.setVisibility(
                            View.INVISIBLE,
                        )
                    }

                    // CANCEL is handled like UP, so the panel returns to its resting state even
                    // when the gesture ends without a release.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val activity =
                            target as GlowifyVslEditClothesActivity
                        activity.viewModel.dispatch(
                            app.avatar.ClothesTouchUp,
                            null,
                        )
                        (activity.binding as EditorPanelBinding).redo.setVisibility(
                            View.VISIBLE,
                        )
                        (activity.binding as EditorPanelBinding).help.setVisibility(
                            View.VISIBLE,
                        )
                        (activity.binding as EditorPanelBinding).zoomIn.setVisibility(
                            View.INVISIBLE,
                        )
                        (activity.binding as EditorPanelBinding).zoomOut.setVisibility(
                            View.VISIBLE,
                        )
                    }
                }

                // Returned for every action, moves included, so all events in the gesture are
                // consumed.
                true
            }

            // Same press and release pattern as kind 1, with no visibility changes.
            2 -> {
                view!!.performClick()
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val activity =
                            target as EnhanceEditActivity
                        activity.viewModel.dispatch(
                            app.enhance.edit.EnhanceTouchDown,
                            null,
                        )
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val activity =
                            target as EnhanceEditActivity
                        activity.viewModel.dispatch(
                            app.enhance.edit.EnhanceTouchUp,
                            null,
                        )
                    }
                }

                true
            }

            else -> {
                // No performClick here. Moves and any other actions fall to the last branch and
                // return false.
                when (event!!.action) {
                    // While pressed, the preview shows originalPath at originalSize, passing its
                    // first and second components through toInt, and close is hidden.
                    MotionEvent.ACTION_DOWN -> {
                        val editor =
                            target as EditorActivity
                        loadThumbnail(
                            (editor.binding as OverlayRootBinding).imgPreview,
                            editor.viewModel.originalPath,
                            editor.viewModel.originalSize.first.toInt(),
                            editor.viewModel.originalSize.second.toInt(),
                        )
                        (editor.binding as OverlayRootBinding).close.setVisibility(
                            View.GONE,
                        )
                        true
                    }

                    // Up and cancel both reload the preview from resultPath's value at release
                    // time and from resultSize, then show close again, so an interrupted press
                    // still ends on the result.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val editor =
                            target as EditorActivity
                        loadThumbnail(
                            (editor.binding as OverlayRootBinding).imgPreview,
                            editor.viewModel.resultPath.value,
                            editor.viewModel.resultSize.first.toInt(),
                            editor.viewModel.resultSize.second.toInt(),
                        )
                        (editor.binding as OverlayRootBinding).close.setVisibility(
                            View.VISIBLE,
                        )
                        true
                    }

                    else -> false
                }
            }
        }
}
