/*
 * Fills a compact reward dialog from two lazily supplied values: a state object with four texts
 * and a flag. It wires the icon and the two buttons to handlers, then shows or hides the ads
 * badge. On start it widens the dialog to 95% of the screen.
 */
package app.ui.reward

import android.view.View
import android.view.ViewGroup
import app.billing.BillingManager
import app.dispatch2.ViewUtils
import app.erase.ReloadCoroutine
import app.ui.base.BaseDialogFragment
import com.elrino.aisupercam.R
import dialog.ContentDialogType as FittingState
import onboarding.fragment.ActionClickListener
import ui.binding.DialogRewardCompactBinding as ItemCompactBinding

// Dialog that presents a reward-based choice, with its texts taken from a lazily supplied state.
class RewardDialog : BaseDialogFragment<ItemCompactBinding>() {

    var viewState: ReloadCoroutine? = null
    /**
     * Resolved on first access in setUpViews; the cast throws ClassCastException if the supplied
     * value is not a FittingState.
     */
    private val rewardText by lazy { RewardLambda(this, 2).invoke() as FittingState }
    private val adsRewardFlag by lazy { RewardLambda(this, 3).invoke() as Boolean }

    override fun bindContent() = setUpViews()

    fun setUpViews() {
        // A null drawable clears the window's default dialog background.
        dialog?.window?.setBackgroundDrawable(null)
        val b = binding

        b.iconView.setOnClickListener(ActionClickListener(20, this))
        ViewUtils.setClickableBackground(b.btnPositive, R.drawable.ic_ads_swich_bg) { RewardLambda(this, 0).invoke() }
        ViewUtils.setClickableBackground(
            b.tvNegative,
            R.drawable.ic_action_text_bt,
        ) { RewardLambda(this, 1).invoke() }

        b.badgeText.setText(rewardText.title)
        b.titleText.setText(rewardText.message)
        b.captionText.setText(rewardText.positiveText)
        b.tvNegative.setText(rewardText.negativeText)

        // The badge appears only when the flag is false and purchases are not restored, so false
        // and false gives VISIBLE, and either one true gives GONE.
        b.imgAdsReward.visibility = if (!adsRewardFlag && !BillingManager.getInstance().isRestored) View.VISIBLE else View.GONE
        b.captionText.isSelected = true
        b.tvNegative.isSelected = true
    }

    override fun onStart() {
        super.onStart()
        // A screen 1080 px wide gives 1080 × 0.95 = 1026 px; toInt truncates any fraction, and the
        // height wraps the content.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
