/*
 * Runs once the picker has a result: it takes that result from the activity's task runner, then
 * either opens generation or returns the picked path to the caller, closing the picker.
 */
package pickphoto

import android.content.Intent
import android.os.Bundle
import com.zallalio.beauty_full.common.fitting.ui.generation.VslGenerationActivity
import com.zallalio.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import app.generation.GenerationArg
import kotlinx.coroutines.CoroutineScope
import pickphoto.model.PickPhotoResult
import photosource.PickPhotoSource
import pickphoto.model.PickedStyle

class PickPhotoResultSuspend(
    private val activity: VslPickPhotoActivity,
    private val path: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result: PickPhotoResult = activity.taskRunner.value.awaitResult()
        when (result) {
            is PickedStyle -> {
                // Without a path, no generation starts, but the picker still closes.
                if (path != null) {
                    val generationArg = GenerationArg(result.styleId, path)
                    val intent = Intent(activity, VslGenerationActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("GENERATION_ARG", generationArg)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
                activity.finish()
            }
            // PickPhotoSource is matched by equality; a result that fits neither case leaves the
            // activity open.
            PickPhotoSource -> {
                if (path != null) {
                    val intent = Intent()
                    intent.putExtra("path_image_origin", path)
                    // -1 is Activity.RESULT_OK, and the path travels under the path_image_origin
                    // key.
                    activity.setResult(-1, intent)
                }
                activity.finish()
            }
        }
    }
}
