package photopicker

import app.pickphoto.openNextScreen
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine of PickPhotoActivity.onPhotoSelected: hands the picked photo on through the app's
 * openNextScreen (app/pickphoto/OpenNextScreenCoroutine.kt), which downscales it, logs the pick and
 * opens the next screen, or returns it as the result when the picker was opened to change a photo.
 * [from] is "IMAGE_FROM_GALLERY" or "IMAGE_FROM_SAMPLE".
 */
class PhotoResultTask(
    private val imagePath: String?,
    private val from: String,
    private val activity: PickPhotoActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.openNextScreen(imagePath, from)
}
