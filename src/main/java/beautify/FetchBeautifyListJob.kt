/*
 * Loads the beautify style list from the repository unless one is already present.
 */
package beautify

import kotlinx.coroutines.flow.first
import model.BeautifyItem

suspend fun FetchBeautifyListJob(
    viewModel: BeautifyViewModel,
): List<BeautifyItem>? {
    // A non-empty list yields null, so the caller leaves it untouched.
    if (viewModel.styleState.value.styles.isNotEmpty()) {
        return null
    }
    return viewModel.repository
        .fetchBeautifyList(
            viewModel.selectedStyle.orEmpty(),
            viewModel.currentParams.mode
        )
        .first()
}
