/*
 * Lists ConsentState entries as text labels built from their ratio, and marks the row at
 * selectedPosition as activated. Clicks go through OptionClickAction with kind 0, which hands the
 * item and position to onSizeSelected. Nothing here changes selectedPosition on a click.
 * selectedPosition starts at 0, so the first row starts out marked.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import model.ConsentState
import cameraui.LayoutItemZoomRatioBinding as SizeItemBinding
import androidx.databinding.DataBindingUtil as DataBindingBase
import extensions.ViewExtensions

class SizeAdapter :
    RecyclerView.Adapter<SizeViewHolder>() {
    override fun getItemCount(): Int {
        return sizes.size
    }

    var selectedPosition = 0

    var onSizeSelected: (ConsentState, Int) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingBase.inflate(inflater, 2131558701, parent, false, null) as SizeItemBinding
        return SizeViewHolder(this,binding)
    }

    override fun onBindViewHolder(holder: SizeViewHolder, position: Int) {
        val size = sizes[position]

        // toInt truncates the ratio: 2.5 shows as "2x" and 0.5 as "0x".
        holder.binding.tvSize.text = "${size.ratio.toInt()}x"

        holder.binding.tvSize.isActivated = holder.adapter.selectedPosition == position

        // A new listener is built on every bind, so it captures the position for that bind.
        ViewExtensions.setOnViewClick(holder.binding.root, OptionClickAction(holder.adapter, size, position, 0))
    }

    val sizes = ArrayList<ConsentState>()

}
