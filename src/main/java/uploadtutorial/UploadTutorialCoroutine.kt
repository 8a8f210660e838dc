package uploadtutorial

import com.zallalio.beauty_full.common.fitting.ui.tutorial.VslUploadTutorialActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Completes the upload tutorial from the tutorial screen's lifecycle scope. */
class UploadTutorialCoroutine(
    private val activity: VslUploadTutorialActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.completeTutorial()
}
