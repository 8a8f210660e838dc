package permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

/** Runtime permission checks, and the way to the app's system settings when a permission was refused. */
class PermissionHelper {

    fun isGranted(context: Context, permission: String): Boolean = Companion.isGranted(context, permission)

    /**
     * Asks the user to grant the permission in the app's settings; on "settings" [onOpenSetting] runs
     * and the app's details screen is launched through [launcher].
     */
    fun showGoToSettingDialog(activity: Activity, launcher: ActivityResultLauncher<Any>, onOpenSetting: () -> Any?) {
        AlertDialog.Builder(activity)
            .setMessage("Please allow the permission in Settings.")
            .setPositiveButton("Settings") { _, _ ->
                onOpenSetting()
                launcher.launch(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Same as showGoToSettingDialog: a refused permission is granted from the settings screen. */
    fun requestWithSettings(activity: Activity, launcher: ActivityResultLauncher<Any>, onOpenSetting: () -> Any?) =
        showGoToSettingDialog(activity, launcher, onOpenSetting)

    companion object {
        @JvmStatic @JvmName("isGrantedStatic")
        fun isGranted(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
