package photopicker

import app.context.AppContext
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the picker's photos into [viewModel]. */
class PhotoLoadTask(
    private val viewModel: PhotoPickerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadPhotos(AppContext.get())
}
