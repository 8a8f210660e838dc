package pickphoto

import com.zallalio.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Waits in the picker screen's lifecycle scope for the picked photo and hands it back. */
class PickPhotoCoroutine(
    private val activity: VslPickPhotoActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.returnPhoto(activity.pickedPhoto.await())
}
