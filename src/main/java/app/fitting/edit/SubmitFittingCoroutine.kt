/*
 * Saves the generated fitting image at screen width. On success it logs download and back events,
 * reopens the photo picker for the initial style and closes the edit screen. Below API 29, a
 * nonzero result from v2.c_2.a for the write-storage permission opens this app's details settings
 * screen instead.
 */
package app.fitting.edit

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.analytics.AppEvent
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity
import com.zallalio.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import pickphoto.PickPhotoArg
import selection.ClothSelection

suspend fun submitFitting(activity: VslEditFittingsActivity) {
    val activity2 = activity
    // This branch returns before saving, so nothing is logged and the activity stays open.
    if (Build.VERSION.SDK_INT < 29 && v2.c_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
        activity2.startActivity(Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
            data = Uri.fromParts("package", activity.packageName, null)
        })
        return
    }
    // A null result from saveResultImage skips everything below and leaves the activity open.
    if (activity.viewModel.saveResultImage(
            activity,
            activity.resources.displayMetrics.widthPixels,
        ) != null
    ) {
        Y1_2.v(
            activity,
            activity.getString(2131952632),
        )
        val generatedStyle = activity.viewModel.generateStateFlow.value.generatedStyle
        // The style name is logged in lowercase, and both style and option fall back to none when
        // no style was generated.
        AppEvent.log(
            "download",
            "feature_name" to "fitting",
            "sdk_version" to "1.3.2-alpha07",
            "style" to
                (
                    generatedStyle
                        ?.name
                        ?.lowercase()
                        ?: "none"
                ),
            "option" to
                (generatedStyle?.categoryId ?: "none"),
            "time_to_action" to AnalyticsTracker.action.timer().getTimeFlow("download"),
            "screen" to "style",
            "time_to_solution" to AnalyticsTracker.action.timer().getTimeFlow("choose_feature"),
        )
        AppEvent.log(
            "back",
            "feature_name" to "fitting",
            "sdk_version" to "1.3.2-alpha07",
            "screen" to "style",
        )
        // The picker is reopened with the initial style's clothId, not the generated style's,
        // wrapped in PickPhotoArg under PICK_PHOTO_ARG.
        val clothItem =
            activity.viewModel.generateStateFlow.value.initialStyle
        if (clothItem != null) {
            val pickArg = PickPhotoArg(ClothSelection(clothItem.clothId))
            activity.startActivity(
                Intent(
                    activity,
                    VslPickPhotoActivity::class.java,
                ).apply {
                    putExtras(Bundle().apply { putParcelable("PICK_PHOTO_ARG", pickArg) })
                },
            )
        }
        // The activity finishes even when no initial style exists and no picker was started.
        activity2.finish()
    }
}
