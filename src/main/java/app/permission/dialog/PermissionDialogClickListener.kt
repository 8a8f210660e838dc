/*
 * Click handler shared by the permission dialog's buttons, with index choosing the action. Indexes
 * 0 and 1 just dismiss. Any other index opens this app's system settings page when a launcher is
 * set.
 */
package app.permission.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import app.activity.result.ResultLauncher
import com.elrino.aisupercam.ui.camera.CameraActivity

class PermissionDialogClickListener(
    val permissionDialog: PermissionDialog,
    val index: Int,
) : ((View) -> Unit) {
    override fun invoke(p1: View) {
        when (index) {
            0 -> {
                permissionDialog.dismissDialog(false, false)
            }

            1 -> {
                permissionDialog.dismissDialog(false, false)
            }

            else -> {
                val settingsLauncher = permissionDialog.settingsLauncher
                // The launcher's activity must be a CameraActivity and its launcher a
                // ResultLauncher<Intent>, or the casts throw.
                if (settingsLauncher != null) {
                    // Opens the system settings page of this app
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts(
                        "package",
                        (settingsLauncher.activity as CameraActivity).packageName,
                        null
                    )
                    (settingsLauncher.launcher as ResultLauncher<Intent>).launch(intent)
                    (settingsLauncher.onSettingsOpened as () -> Unit).invoke()
                }
                // Dismisses in every case, whether or not settings were opened.
                permissionDialog.dismissDialog(false, false)
            }
        }
    }
}
