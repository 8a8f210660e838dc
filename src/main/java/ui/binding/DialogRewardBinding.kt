/*
 * Binds the reward dialog's layout, R.layout.dialog_reward. inflate creates the view, and the
 * property initializers then look up each child by id once, in declaration order, when the binding
 * is built.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of R.layout.dialog_reward (app.ui.dialog.RewardDialog). */
class DialogRewardBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each property is declared non-null. If the view lacks one of these ids, construction fails
     * with a NullPointerException instead of storing null.
     */
    val imageView: ImageView = rootView.findViewById(R.id.imageView)
    val btnPositive: View = rootView.findViewById(R.id.btnPositive)
    val tvNegative: TextView = rootView.findViewById(R.id.tvNegative)
    val detailView: TextView = rootView.findViewById(R.id.detailView)
    val tvContent: TextView = rootView.findViewById(R.id.tvContent)
    val priceView: TextView = rootView.findViewById(R.id.priceView)
    val imgAdsReward: ImageView = rootView.findViewById(R.id.imgAdsReward)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogRewardBinding =
            DialogRewardBinding(inflater.inflate(R.layout.dialog_reward, parent, attachToParent))
    }
}
