/*
 * Holds a bound card row together with the adapter that owns it.
 */
package beauty.ui

import androidx.recyclerview.widget.RecyclerView
import ui.binding.CardRowBinding

class OptionViewHolder(val adapter: OptionAdapter, val binding: CardRowBinding) :
    RecyclerView.ViewHolder(binding.root)
