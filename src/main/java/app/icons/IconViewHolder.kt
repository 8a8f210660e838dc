/*
 * Keeps a row's binding so rebinding reuses its views.
 */
package app.icons

import androidx.recyclerview.widget.RecyclerView
import ui.binding.DualImageBinding

class IconViewHolder(val binding: DualImageBinding) : RecyclerView.ViewHolder(binding.root)
