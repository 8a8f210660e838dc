/*
 * Loads the comma-separated default tab names from resources and stores them as the view model's
 * tags, with the first name set as the tab.
 */
package app.ui

import android.content.Context
import com.elrino.aisupercam.R
import fitting.FittingViewModel
import ri.x_2

class TagListLoader(
    private val context: Context,
    private val viewModel: FittingViewModel
) : suspend (x_2) -> Unit {

    override suspend fun invoke(p1: x_2) {
        val RAW = context.getString(R.string.fitting_tabs_defaults)
        // Whitespace around each name is dropped, so "a, b" becomes [a, b].
        val tags = RAW.split(",").map { it.trim() }

        // Retry until the state flow accepts the new value.
        do {
            val flow = viewModel.uiState
            val value = flow.value
        } while (!flow.i(value, value.copy(tab = tags.firstOrNull(), tags = tags)))
    }
}
