/*
 * Runs the style fetch off the main thread and stores any list with position -1.
 */
package beautify

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RefreshBeautifyListJob(
    viewModel: BeautifyViewModel,
) {
    withContext(Dispatchers.Default) { FetchBeautifyListJob(viewModel) }
        ?.let {
            viewModel.updateStyleState(-1, it)
        }
}
