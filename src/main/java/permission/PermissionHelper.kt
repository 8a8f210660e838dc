package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.activity.result.ResultLauncher
import app.permission.dialog.PermissionDialog
import app.settings.SettingsLauncher

/** Runtime permission checks, and the way to the app's system settings when a permission was refused. */
class PermissionHelper {

    fun isGranted(context: Context, permission: String): Boolean = Companion.isGranted(context, permission)

    /**
     * Asks the user to grant the permission in the app's settings with the app's permission dialog
     * ([PermissionDialog]); its "go to setting" button launches the app's details screen through
     * [launcher], then runs [onOpenSetting].
     */
    fun showGoToSettingDialog(activity: Activity, launcher: ActivityResultLauncher<Any>, onOpenSetting: () -> Any?) {
        val dialog = PermissionDialog()
        dialog.settingsLauncher = SettingsLauncher(activity, ResultLauncher(launcher), onOpenSetting)
        dialog.show((activity as FragmentActivity).supportFragmentManager, null)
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
