/*
 * Runs one expand generation: it sends the prompt, image path and area geometry to the repository,
 * logs a success or failure result event, and then calls the matching callback.
 */
package expand

import area.ExpandArea
import com.elrino.aigenerate.network.model.expand.ExpandAiParams
import com.elrino.aigenerate.network.response.ResponseState
import analytics.FeatureHelper
import timing.EventTimers
import tracking.ExpandTracking

suspend fun ExpandViewModel.expandGenerate(
    description: String,
    originalImagePath: String,
    ratio: ExpandArea,
    onFailed: (Int?) -> Unit,
    onSuccess: (String) -> Unit
) {
    val response = repository.genExpandAi(
        ExpandAiParams(
            prompt = description,
            imageUri = originalImagePath,
            x = ratio.x,
            y = ratio.y,
            left = ratio.left,
            top = ratio.top
        )
    )
    when (response) {
        is ResponseState.Success -> {
            ExpandTracking.prepare()
            // The delay is read from the shared generate_result timer, and the selected ratio's
            // label, not the description, is sent as the prompt field.
            FeatureHelper.trackOutpaintingResult(
                timeDelay = EventTimers.shared.timer().elapsed("generate_result"),
                status = "success",
                message = "",
                prompt = selectedRatio?.label
            )
            // onSuccess runs only when the path is non-null and runs before the save, but the save
            // still receives the path when it is null.
            response.data?.path?.let { onSuccess(it) }
            savedPaths.save(response.data?.path, "KEY_BUNDLE_PATH_IMAGE_AFTER_GEN")
        }

        is ResponseState.Error -> {
            ExpandTracking.prepare()
            FeatureHelper.trackOutpaintingResult(
                timeDelay = EventTimers.shared.timer().elapsed("generate_result"),
                status = "failed",
                message = "server_not_responding",
                prompt = selectedRatio?.label
            )
            // The error code may be null.
            onFailed(response.code)
        }
    }
}
