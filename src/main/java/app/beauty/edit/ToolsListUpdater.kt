package app.beauty.edit

import model.ToolBeautyModel

/**
 * Updates the list of "Beauty Tools" (bottom bar).
 * It replaces the entire dataset of the [adapter] with the [toolsBeauty] list.
 */
class ToolsListUpdater(private val toolsBeauty: List<ToolBeautyModel>, private val host: EditorActivity) {
    private val adapter get() = host.adapter

    suspend operator fun invoke() {
        with(adapter) {
            // Clearing before adding replaces the data set instead of appending to it.
            items.clear()
            items.addAll(toolsBeauty)
            // The whole list may change, so every row is refreshed.
            notifyDataSetChanged()
        }
    }
}
