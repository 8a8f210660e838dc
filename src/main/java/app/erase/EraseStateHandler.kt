/*
 * Reacts to values emitted for the erase screen, by mode. Mode 0 takes the loaded source bitmap,
 * sets it on the erase view and starts object detection. Mode 1 turns detection state strings into
 * loading-dialog, error and object-panel changes. Other modes turn removal state strings into the
 * remove dialog, a refreshed preview, pruned detection history and a failure counter kept in
 * shared preferences. Both loading dialogs are created on first use, cached on the activity and
 * dismissed by the matching success or failure state, while null or unrecognised strings change
 * nothing.
 */
package app.erase

import android.graphics.Bitmap
import android.view.View
import app.ads.AdManagerProvider
import app.dispatch2.ViewUtils
import app.failure.FailureType
import com.bumptech.glide.Glide
import com.zallalio.beauty_full.common.removeobject.R
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import dialog.loading.LoadingDialog
import shape.PolygonShape
import ui.binding.EraseToolBinding
import ui.binding.LottieOverlayBinding
import util.SharedPrefsHelper

class EraseStateHandler(
    val activity: GlowifyEraseActivity, val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (this.mode) {
            0 -> {
                val bitmap = it as Bitmap?
                val y = (this.activity.getBinding() as EraseToolBinding).eraseView
                // The bitmap must be non-null, since !! throws otherwise; the origin is set before
                // detectObject is called with the view model's imagePath.
                y.setBitmapOrigin(bitmap!!)
                this.activity.getViewModel().detectObject(this.activity.getViewModel().imagePath)
            }
            1 -> {
                val state = it as String?
                if (state != null) {
                    when (state) {
                        "DETECT_OBJECT_LOADING" -> {
                            val message = activity.getString(R.string.detect_dialog)

                            var dialog = activity.loadingDialog
                            if (dialog == null) {
                                // The detection dialog is built once, with DialogDismissListener
                                // mode 0, and kept in activity.loadingDialog; later loading states
                                // only replace its text.
                                dialog = LoadingDialog(activity, R.style.TransparentDialogTheme, 2)
                                dialog.content = message
                                dialog.setOnDismissListener(DialogDismissListener(activity, 0))
                                activity.loadingDialog = dialog
                            } else dialog.content = message

                            (activity.loadingDialog as LoadingDialog?)?.show()
                            // While detecting, the error and no-object messages are hidden and the
                            // object panel is shown.
                            activity.showDetectError(false, false)
                            activity.showObjectPanel(true)
                            activity.showNoObjectFound(false)
                        }
                        "DETECT_OBJECT_FAIL_BY_INTERNET" -> {
                            // Both detection failures show the error and hide the panel; the
                            // second flag is true only for the internet failure.
                            activity.showDetectError(true, true)
                            activity.showObjectPanel(false)
                            activity.loadingDialog?.dismiss()
                        }
                        "DETECT_OBJECT_FAIL" -> {
                            activity.showDetectError(true, false)
                            activity.showObjectPanel(false)
                            activity.loadingDialog?.dismiss()
                        }

                        "DETECT_OBJECT_SUCCESS" -> {
                            activity.loadingDialog?.dismiss()
                            val viewModel = activity.getViewModel()
                            // Results are shown only when both objectList and objectHistory are
                            // non-empty; if either is empty, the no-object message is shown
                            // instead.
                            if (viewModel.objectList.isNotEmpty() && viewModel.objectHistory.isNotEmpty()) {
                                activity.showObjectPanel(true)
                                val binding = activity.getBinding() as EraseToolBinding
                                binding.imgNext.visibility = View.VISIBLE
                                binding.eraseView.setListObjDetected(viewModel.objectHistory)
                                activity.objectAdapter?.let { adapter ->
                                    val listObject = viewModel.objectList
                                    // The adapter's items are replaced wholesale by objectList and
                                    // fully redrawn.
                                    adapter.items.clear()
                                    adapter.items.addAll(listObject)
                                    adapter.notifyDataSetChanged()
                                }
                            } else {
                                activity.showNoObjectFound(true)
                            }
                        }
                    }
                }
            }
            else -> {
                val state = it as String?
                if (state != null) {
                    when (state) {
                        "REMOVE_OBJECT_LOADING" -> {
                            val message = activity.getString(R.string.remove_dialog)
                            var dialog = activity.removeDialog
                            if (dialog == null) {
                                // Cached separately in activity.removeDialog with
                                // DialogDismissListener mode 1; on reuse the message is also
                                // written to the overlay binding's textView.
                                dialog = LoadingDialog(activity, R.style.TransparentDialogTheme, 3)
                                dialog.content = message
                                dialog.setOnDismissListener(DialogDismissListener(activity, 1))
                                activity.removeDialog = dialog
                            } else {
                                dialog.content = message
                                (dialog.binding as LottieOverlayBinding?)?.textView?.setText(message)
                            }

                            activity.removeDialog?.show()
                        }
                        "REMOVE_OBJECT_SUCCESS" -> {
                            val binding = activity.getBinding() as EraseToolBinding
                            // Compare and report become available, the report icon returns to full
                            // opacity after being dimmed to 0.4 in EraseDeferredAction, and both
                            // busy flags on the view model are cleared.
                            binding.eraseView.setEnableCompare(true)
                            binding.eraseView.setEnableReport(true)
                            binding.eraseView.setIconReportAlpha(1f)
                            activity.getViewModel().isLoading = false
                            activity.getViewModel().isProcessing = false

                            // Each side falls back to 100 when resultBitmapLive holds no bitmap: a
                            // 1080 by 1920 result gives a 1080 by 1920 target, and no result gives
                            // 100 by 100.
                            val heightBitmap = activity.getViewModel().resultBitmapLive.value as Bitmap?
                            val height = heightBitmap?.height ?: 100
                            val widthBitmap = activity.getViewModel().resultBitmapLive.value as Bitmap?
                            val width = widthBitmap?.width ?: 100

                            // Glide.with(activity) binds the load of imageFile to the activity's
                            // lifecycle.
                            Glide.with(activity).asBitmap().load(activity.getViewModel().imageFile)
                                .into(PreviewBackgroundTarget(activity, width, height))

                            val viewModel = activity.getViewModel()
                            // Selection is read here, before the adapter loop below deselects
                            // items; reversing that order would leave nothing to prune.
                            val objectSelected = activity.objectAdapter?.getSelectedItems() ?: emptyList()
                            // Example: with selected shapeIds 5 and 7 and only 5 in the history,
                            // the lookup yields the history entry for 5 plus null, so removeAll
                            // drops just the entry for 5.
                            val objectHistory = viewModel.objectHistory

                            // Detected objects that match the selected items are dropped from the history.
                            val removedObjects = objectSelected.map { selected ->
                                objectHistory.firstOrNull { detected -> detected.shapeId == selected.shapeId }
                            }.toSet()

                            (objectHistory as MutableCollection<PolygonShape?>).removeAll(removedObjects)

                            binding.eraseView.setListObjDetected(activity.getViewModel().objectHistory)
                            activity.objectAdapter?.let { adapter ->
                                adapter.items.forEachIndexed { idx, item ->
                                    if (item.selected) {
                                        // Every selected item is recorded in removedMap by
                                        // shapeId, deselected and redrawn at its own index.
                                        adapter.removedMap[item.shapeId] = true
                                        item.selected = false
                                        adapter.notifyItemChanged(idx)
                                    }
                                }
                            }
                            activity.removeDialog?.dismiss()
                            binding.viewDisableRemove.visibility = View.VISIBLE
                        }
                        "REMOVE_OBJECT_FAIL_BY_INTERNET", "REMOVE_OBJECT_FAIL" -> {
                            activity.removeDialog?.dismiss()
                            // Both failures close the dialog and fade in the failure text on
                            // tvGenFailed.
                            ViewUtils.showFadingText(
                                (activity.getBinding() as EraseToolBinding).tvGenFailed,
                                activity.getString(R.string.failed_remove)
                            )

                            // An internet failure stops here and never touches the failure
                            // counter.
                            if (state == "REMOVE_OBJECT_FAIL_BY_INTERNET") return Unit
                            val number = AdManagerProvider.getDataStore().getPreferences().sharedPreferences
                                .getInt("count_number_gen_failure", 0)

                            // A null uiConfig throws IllegalStateException here, after the dialog
                            // and message have already been handled.
                            val uiConfig =
                                AdManagerProvider.uiConfig ?: throw IllegalStateException(
                                    "uiConfig not initialized. Call init() with required parameters first."
                                )

                            // Once the failure limit is reached the failure dialog is shown, otherwise the counter grows.
                            if (number >= uiConfig.subFeatureConfig.getSubFeatureCode()) {
                                // Example with 3 from getSubFeatureCode: stored counts 0, 1 and 2
                                // are raised to 1, 2 and 3. The next failure reads 3 and shows the
                                // dialog with EraseDeferredAction mode 1 and
                                // activity::removeObject, and the counter is not reset here.
                                activity.showFailureDialog(
                                    true,
                                    FailureType.ServiceFailed,
                                    EraseDeferredAction(activity, 1),
                                    activity::removeObject
                                )
                            } else {
                                val preferences = AdManagerProvider.getDataStore().getPreferences()
                                // The count is read again, incremented and written back under the
                                // "sharePref" name through SharedPrefsHelper.
                                val count = preferences.sharedPreferences.getInt("count_number_gen_failure", 0) + 1
                                SharedPrefsHelper.putInt(
                                    preferences.sharedPreferences,
                                    "sharePref",
                                    "count_number_gen_failure",
                                    count
                                )
                            }
                        }

                    }
                }
            }
        }
        return Unit
    }
}
