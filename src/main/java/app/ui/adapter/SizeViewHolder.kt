/*
 * Keeps a size row's binding and its owning adapter for use during binding.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView

import cameraui.LayoutItemZoomRatioBinding as SizeItemBinding

class SizeViewHolder(
    val adapter: SizeAdapter,
    val binding: SizeItemBinding
) :
    RecyclerView.ViewHolder(binding.root)
