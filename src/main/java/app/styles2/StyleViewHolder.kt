/*
 * Pairs a style card's binding with the adapter whose selection binding reads.
 */
package app.styles2

import androidx.recyclerview.widget.RecyclerView
import ui.binding.FittingItemBinding

class StyleViewHolder(
    val adapter: StyleAdapter,
    val binding: FittingItemBinding
) : RecyclerView.ViewHolder(binding.root)
