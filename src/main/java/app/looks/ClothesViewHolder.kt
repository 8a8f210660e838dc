/*
 * Pairs a card's binding with the adapter whose selection and view model binding reads.
 */
package app.looks

import androidx.recyclerview.widget.RecyclerView
import ui.binding.GlowCardBinding

class ClothesViewHolder(
    val adapter: ClothesAdapter,
    val binding: GlowCardBinding
) : RecyclerView.ViewHolder(binding.getRoot())
