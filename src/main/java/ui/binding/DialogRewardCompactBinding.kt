/*
 * Binds the compact reward dialog's layout, R.layout.dialog_reward_compact. inflate builds the
 * view, and the property initializers run one findViewById per child, in order, as the binding is
 * constructed, so later reads are plain field accesses.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of R.layout.dialog_reward_compact (app.ui.reward.RewardDialog). */
class DialogRewardCompactBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * These are non-null properties. A child id that the view lacks makes the constructor throw a
     * NullPointerException rather than leave a null property.
     */
    val iconView: ImageView = rootView.findViewById(R.id.iconView)
    val btnPositive: View = rootView.findViewById(R.id.btnPositive)
    val tvNegative: TextView = rootView.findViewById(R.id.tvNegative)
    val badgeText: TextView = rootView.findViewById(R.id.badgeText)
    val titleText: TextView = rootView.findViewById(R.id.titleText)
    val captionText: TextView = rootView.findViewById(R.id.captionText)
    val imgAdsReward: ImageView = rootView.findViewById(R.id.imgAdsReward)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Attaching to a non-null parent makes the inflated view that the lookups search be
         * parent, not the compact layout's root.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogRewardCompactBinding =
            DialogRewardCompactBinding(inflater.inflate(R.layout.dialog_reward_compact, parent, attachToParent))
    }
}
