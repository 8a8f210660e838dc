/*
 * Handles a chosen style track by sending NoneTitleColor(false) and CloseEvent first, then
 * checking whether the active feature may generate. It sends a TrackGenerate event when the style
 * is known, then either starts generation or asks for permission. All events go out in this order
 * on the view model's channel.
 */
package app.avatar

import android.app.Activity
import style.BeautyRequest2

internal suspend fun openTrackForActivity(
    viewModel: ClothesGenerateViewModel,
    track: BeautyRequest2,
    activity: Activity,
) {
    viewModel.eventChannel.send(NoneTitleColor(false))
    viewModel.eventChannel.send(CloseEvent)

    // The eligibility check runs before any generation, and isHairFeature picks whether the hair
    // or the outfit check applies.
    val canGenerate = if (viewModel.uiStateFlow.value.isHairFeature) {
        viewModel.canGenerateHair()
    } else {
        viewModel.canGenerateOutfit()
    }

    // Tracking happens only when findStyle resolves track.styleId, and an unknown id skips
    // tracking but still reaches the generate check.
    val style = viewModel.findStyle(track.styleId)
    if (style != null) {
        viewModel.eventChannel.send(
            TrackGenerate(
                featureName = if (viewModel.uiStateFlow.value.isHairFeature) "hair" else "outfit",
                styleName = style.styleName,
            ),
        )
    }

    // selectedStyle is set before generate runs, and when canGenerate is false nothing is
    // generated and ShowPermissionRequestEvent is sent instead.
    if (canGenerate) {
        viewModel.selectedStyle = track

        val featureName = if (viewModel.uiStateFlow.value.isHairFeature) "Hair" else "outfit"
        viewModel.generate(activity, track, featureName)
    } else {
        viewModel.eventChannel.send(ShowPermissionRequestEvent)
    }
}
