package photopicker

import kotlinx.coroutines.CoroutineScope
import photopick.ui.PickerSuspendLambda
import kotlin.coroutines.Continuation

/** Loads the picker's photo folders (MediaStore buckets) into [viewModel]: PickerSuspendLambda case 0. */
class PhotoLoadTask(
    private val viewModel: PhotoPickerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PickerSuspendLambda(0, viewModel).invoke(scope)
    }
}
