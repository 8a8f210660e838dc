package expand

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ExpandItemBinding
import ui.binding.RecyclerListBinding

// The expand layout's views under their layout ids (ExpandItemBinding and its included
// RecyclerListBinding name them by role).
val ExpandItemBinding.imgApprove: AppCompatImageView get() = iconView
val ExpandItemBinding.flBannerAds: FrameLayout get() = frameLayout
val ExpandItemBinding.tvGenerateFailed: TextView get() = titleText
val ExpandItemBinding.layoutPrompt: RecyclerListBinding get() = contentModel
val RecyclerListBinding.tvPrompt: TextView get() = titleView
val RecyclerListBinding.promptText: TextView get() = titleView
// The Generate button: the panel's ctl_generate, which the binding maps but holds in no field.
val RecyclerListBinding.btnGenerate: View get() = container.findViewById(com.zallalio.beauty_full.R.id.ctl_generate)
val RecyclerListBinding.rvRatio: RecyclerView get() = recyclerView
val RecyclerListBinding.imgAdIcon: View get() = iconView
