/*
 * Shows a bottom-sheet share dialog that previews an image passed by URL and offers share targets,
 * a home button and an edit button. Its appearance comes from a SeldaRoConfig argument, and each
 * button routes a ShareTargetAction with its own index through bindClick. onCreateView looks up
 * every child view by hand and fails with the id of the first missing view. Cancel and dismiss
 * reach back to the hosting BeautyV2Activity's view model, and do so only when that activity is
 * the host.
 */
package app.beauty.share

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.analytics.event.AnalyticsEvent
import app.beautify.config.SeldaRoConfig
import app.bundle.keys.SerializedObserver
import app.dispatch2.ViewUtils
import callback.ActivityCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallalio.beauty_full.common.beautify.template2.ui.beautify.BeautyV2Activity
import com.zallalio.beauty_full.common.beautify.template2.ui.widget.GlowifyVslTorveTixCustomRoundedImageView
import onboarding.ActionClickListener
import ui.binding.ShareDialogBinding

class ShareDialogFragment : BottomSheetDialogFragment() {
    /**
     * Assigned only in onCreateView after every child view is found, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ShareDialogBinding
    var lastClickTime: Long = 0L
    /**
     * Read from the "config" argument on first access; requireArguments throws if the fragment has
     * no arguments, and a missing key yields null, which the !! uses in onCreateView turn into a
     * NullPointerException.
     */
    private val uiConfig by lazy {
        requireArguments().getParcelable<SeldaRoConfig>("config")
    }

    /**
     * Read lazily from the "image_url" argument; a missing key gives null, and the imageUrl!! in
     * onCreateView then throws.
     */
    private val imageUrl by lazy {
        requireArguments().getString("image_url")
    }

    /**
     * Returns a callback only when the host is a BeautyV2Activity; a detached fragment or any
     * other host gives null, which makes onCancel and onDismiss skip their view-model work.
     */
    fun getActivityCallback(): ActivityCallback? {
        val activity: FragmentActivity? = getActivity()
        val beautyV2Activity = if (activity is BeautyV2Activity) activity as BeautyV2Activity else null
        return beautyV2Activity?.callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener is given the dialog itself so it can work on that instance once it is
        // shown.
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        return dialog
    }

    fun getConfig(): SeldaRoConfig? {
        return uiConfig
    }

    fun bindClick(view: View, action: () -> Unit) {
        // All seven buttons pass through here, so each click is wrapped in the same
        // ActionClickListener with this fragment and the fixed argument 5.
        view.setOnClickListener(ActionClickListener(this, 5, action))
    }

    /**
     * Only runs view-model work when the host callback exists; host.owner is cast unchecked, so an
     * owner that is not a BeautyV2Activity throws ClassCastException.
     */
    override fun onCancel(dialog: DialogInterface) {
        val host = getActivityCallback()
        if (host != null) {
            val activity = host.owner as BeautyV2Activity
            val vm = activity.getViewModel()
            // Records a CANCEL event, so a back press or outside tap is tracked separately from
            // the clean-up in onDismiss, which DialogFragment also calls.
            vm.trackEvent(AnalyticsEvent.CANCEL)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, 2132017447)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and not attached, because the dialog framework attaches the
        // returned view; the root must be a ConstraintLayout for the cast when the binding is
        // built.
        val dialogView = inflater.inflate(R.layout.share_dialog, null, false)
        // Id of the view that failed to bind, reported in the exception below
        var missingId = R.id.img_home
        val homeImageView = ViewBindings.findChildViewById<ImageView>(dialogView, R.id.img_home)
        if (homeImageView != null) {
            // Each lookup first overwrites missingId, so if img_share_message is absent, for
            // example, the loop of checks stops there and the exception names img_share_message.
            missingId = R.id.img_preview
            val previewImageView = ViewBindings.findChildViewById<GlowifyVslTorveTixCustomRoundedImageView>(
                dialogView, R.id.img_preview
            )
            if (previewImageView != null) {
                missingId = R.id.img_share_facebook
                val shareFacebookImageView =
                    ViewBindings.findChildViewById<ImageView>(
                        dialogView,
                        R.id.img_share_facebook
                    )
                if (shareFacebookImageView != null) {
                    missingId = R.id.img_share_instagram
                    val shareInstagramImageView =
                        ViewBindings.findChildViewById<ImageView>(dialogView, R.id.img_share_instagram)
                    if (shareInstagramImageView != null) {
                        missingId = R.id.img_share_message
                        val shareMessageImageView =
                            ViewBindings.findChildViewById<ImageView>(dialogView, R.id.img_share_message)
                        if (shareMessageImageView != null) {
                            missingId = R.id.img_share_more
                            val shareMoreImageView =
                                ViewBindings.findChildViewById<ImageView>(dialogView, R.id.img_share_more)
                            if (shareMoreImageView != null) {
                                missingId = R.id.img_share_tiktok
                                val shareTiktokImageView =
                                    ViewBindings.findChildViewById<ImageView>(dialogView, R.id.img_share_tiktok)
                                if (shareTiktokImageView != null) {
                                    missingId = R.id.txt_edit_more
                                    val editMoreTextView =
                                        ViewBindings.findChildViewById<AppCompatButton>(dialogView, R.id.txt_edit_more)
                                    if (editMoreTextView != null) {
                                        missingId = R.id.txt_tag
                                        val tagTextView = ViewBindings.findChildViewById<TextView>(
                                            dialogView,
                                            R.id.txt_tag
                                        )
                                        if (tagTextView != null) {
                                            missingId = R.id.txt_title
                                            val titleTextView = ViewBindings.findChildViewById<TextView>(
                                                dialogView,
                                                R.id.txt_title
                                            )
                                            if (titleTextView != null) {
                                                // Reached only when all ten child views were found;
                                                // the argument order must match the
                                                // ShareDialogBinding constructor, since the views
                                                // have mixed types.
                                                binding = ShareDialogBinding(
                                                    (dialogView as ConstraintLayout),
                                                    homeImageView,
                                                    previewImageView,
                                                    shareFacebookImageView,
                                                    shareInstagramImageView,
                                                    shareMessageImageView,
                                                    shareMoreImageView,
                                                    shareTiktokImageView,
                                                    editMoreTextView,
                                                    tagTextView,
                                                    titleTextView
                                                )
                                                SerializedObserver.loadImageSized(imageUrl!!, previewImageView)
                                                val background = GradientDrawable().apply {
                                                    // Stroke width 2 is in pixels, coloured with the
                                                    // configured accent, around a white fill.
                                                    setStroke(2, getConfig()!!.colors.accent)
                                                    setColor(
                                                        ColorStateList.valueOf(
                                                            Color.WHITE
                                                        )
                                                    )
                                                    // A large radius so that the home button's
                                                    // background is drawn with fully rounded ends.
                                                    cornerRadius = 100f
                                                }
                                                // shareTitle is a string resource id, resolved first
                                                // and then inserted into the share_instruction
                                                // format string.
                                                binding.txtTag.text = getString(
                                                    R.string.share_instruction,
                                                    getString(getConfig()!!.texts.shareTitle)
                                                )
                                                // The home icon is a drawable resource id taken from
                                                // the config.
                                                binding.imgHome.setImageDrawable(
                                                    requireContext().getDrawable(
                                                        getConfig()!!.icons.home
                                                    )
                                                )
                                                ViewUtils.setTextStyleColor(
                                                    binding.txtTitle,
                                                    getConfig()!!.styles.title,
                                                    getConfig()!!.colors.title
                                                )
                                                ViewUtils.setTextStyleColor(
                                                    binding.txtTag,
                                                    getConfig()!!.styles.tag,
                                                    getConfig()!!.colors.tag
                                                )
                                                ViewUtils.setTextStyleColor(
                                                    binding.txtEditMore,
                                                    getConfig()!!.styles.title,
                                                    Color.WHITE
                                                )

                                                // Only imgHome gets the stroked background;
                                                // txtEditMore is coloured by tint instead.
                                                binding.imgHome.background = background
                                                binding.txtEditMore.backgroundTintList =
                                                    ColorStateList.valueOf(getConfig()!!.colors.accent)

                                                // Index mapping for ShareTargetAction: 0 TikTok, 1
                                                // Instagram, 2 Facebook, 3 message, 4 more, 5 edit,
                                                // 6 home; changing an index changes which action a
                                                // button triggers.
                                                bindClick(binding.imgShareTiktok, ShareTargetAction(this, 0))
                                                bindClick(binding.imgShareInstagram, ShareTargetAction(this, 1))
                                                bindClick(binding.imgShareFacebook, ShareTargetAction(this, 2))
                                                bindClick(binding.imgShareMessage, ShareTargetAction(this, 3))
                                                bindClick(binding.imgShareMore, ShareTargetAction(this, 4))
                                                bindClick(binding.txtEditMore, ShareTargetAction(this, 5))
                                                bindClick(binding.imgHome, ShareTargetAction(this, 6))

                                                return binding.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId holds that view's id, turned into its full
        // resource name for the message.
        val resName = dialogView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first so the dialog closes normally even when there is no BeautyV2Activity
        // host.
        super.onDismiss(dialog)
        val host = getActivityCallback()
        if (host != null) {
            val activity = host.owner as BeautyV2Activity
            val vm = activity.getViewModel()
            // Clears both pending values to empty strings on every dismissal, including one that
            // follows a cancel, so nothing pending from this dialog outlives it.
            vm.pendingKey = ""
            vm.pendingValue = ""
        }
    }
}
