/*
 * Keeps one filter row's binding and its adapter, which binding reads for selection and clicks.
 */
package app.ui.adapter

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import binding.FilterItemBinding

class FilterViewHolder(
    val adapter: FilterAdapter,
    val binding: FilterItemBinding
) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
