package pickphoto

import com.zallalio.beauty_full.common.fitting.ui.photo.VslPickPhotoActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Waits in the picker screen's lifecycle scope for the tapped photo, then finishes the pick with its path. */
class PickPhotoCoroutine(
    private val activity: VslPickPhotoActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PickPhotoResultSuspend(activity, activity.pickedPhoto.await()).invoke(scope)
}
