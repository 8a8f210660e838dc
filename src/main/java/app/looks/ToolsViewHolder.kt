/*
 * Pairs a tab's binding with the adapter whose selection and view model binding reads.
 */
package app.looks

import androidx.recyclerview.widget.RecyclerView
import ui.binding.IconLabelBinding

class ToolsViewHolder(
    val adapter: ToolsAdapter,
    val binding: IconLabelBinding
) : RecyclerView.ViewHolder(binding.root)
