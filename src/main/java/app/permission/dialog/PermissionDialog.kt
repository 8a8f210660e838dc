/*
 * Permission dialog fragment that sizes its window, wires three buttons to a shared click listener
 * and localizes its texts. PermissionDialogClickListener reads settingsLauncher when the
 * go-to-settings button is tapped.
 */
package app.permission.dialog

import android.view.ViewGroup
import app.camera.BaseFragment
import app.content.ColorStateHelper
import app.databinding.PermissionDialogBinding
import app.settings.SettingsLauncher
import app.view.setOnClick
import com.elrino.aisupercam.R
import com.facebook.appevents.l_2
import settings.CameraPreferences

class PermissionDialog : BaseFragment<PermissionDialogBinding>() {

    /**
     * While this stays null, the go-to-settings click only dismisses the dialog.
     */
    var settingsLauncher: SettingsLauncher? = null

    override fun setupViews() {
        // giảm width
        dialog?.window?.setBackgroundDrawable(null)
        val layoutParams = dialog?.window?.attributes
        // Width is 83% of the screen, so 1080 px gives 896. The copied attributes take effect only
        // after setAttributes below.
        layoutParams?.width = (resources.displayMetrics.widthPixels * 0.83).toInt()
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setAttributes(layoutParams)
        binding.apply {
            layoutRoot.setBackgroundResource(R.drawable.backgroud_dialog_show_popup)
            // Indexes 0, 1 and 2 select the listener's branch for exit, maybe-later and
            // go-to-settings.
            imgExit.setOnClick(PermissionDialogClickListener(this@PermissionDialog, 0))
            txtMaybeLater.setOnClick(PermissionDialogClickListener(this@PermissionDialog, 1))
            txtGoToSetting.setOnClick(PermissionDialogClickListener(this@PermissionDialog, 2))
            val localeContext =
                l_2.j(requireContext(), (settings.value as CameraPreferences).getLanguageCode())
            // Texts are replaced only when a context comes back; otherwise the layout's own
            // strings stay.
            localeContext?.let {
                txtTitle.text = ColorStateHelper.getString(localeContext, R.string.this_app_needs_permission_to)
                txtDesc.text =
                    ColorStateHelper.getString(localeContext, R.string.you_must_allow_this_permission_in_app_settings)
                txtMaybeLater.text = ColorStateHelper.getString(localeContext, R.string.may_be_later)
                txtGoToSetting.text = ColorStateHelper.getString(localeContext, R.string.go_to_setting)
            }
        }
    }


}
