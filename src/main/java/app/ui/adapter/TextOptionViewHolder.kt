/*
 * Keeps one text option row's binding and its owning adapter, which binding reads for the
 * selection and the click callback.
 */
package app.ui.adapter

import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import binding.ActivityPhotoPickerBinding

class TextOptionViewHolder(
    val adapter: TextOptionAdapter,
    val binding: ActivityPhotoPickerBinding
) :
    RecyclerView.ViewHolder(binding.root as LinearLayout)
