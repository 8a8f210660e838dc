/*
 * Holds a bound tool row together with the adapter that owns it.
 */
package beauty.ui

import androidx.recyclerview.widget.RecyclerView
import ui.binding.CardRowBinding

class ToolViewHolder(val adapter: ToolAdapter, val binding: CardRowBinding) :
    RecyclerView.ViewHolder(binding.root)
