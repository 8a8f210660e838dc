/*
 * Receives the camera screen's activity results and the saved photo file, and onActivityResult
 * dispatches each result by kind. Permission results either ask again or send the user to the
 * system settings. A settings result reapplies the grid, shutter sound and language, a storage
 * result opens the gallery, and the remaining kinds start an in-app update check. onFileReady
 * records the photo path in AppState and passes the current filter and category on.
 */
package app.camera.style

import analytics.SwitchAction
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.core.AppUtils
import callbacks.CallbackLambdas as AppCallback
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.otaliastudios.cameraview.FileCallback
import app.state.AppState
import util.ColorStateHelper
import java.io.File
import cameraui.ActivityCameraBinding as CameraBinding

/**
 * Activity result callbacks of the camera screen, selected by [kind]; also receives the saved photo file.
 */
class CameraEventCallback(private val activity: CameraActivity, private val kind: Int) : ActivityResultCallback<Any>, FileCallback {

    private fun onPermissionsResult(granted: Boolean) {
        // Only a denied result goes on, asking again with a route to the system settings screen.
        if (granted) return
        val helper = activity.permissionHelper
        val switchAction = SwitchAction(activity)
        helper.requestWithSettings(activity, activity.goToSettingLauncher, switchAction)

    }
    private fun onCameraPermissionResult(granted: Boolean) {
        // The passed result is ignored; the permission is checked again and requested only if it
        // is still missing.
        if (activity.permissionHelper.isGranted(activity, "android.permission.CAMERA")) return
        activity.requestCameraPermission()

    }
    private fun onSettingsResult(result: ActivityResult) {
        // Any result other than RESULT_OK, such as a cancel, leaves the camera unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        activity.setGridEnabled(activity.cameraPreferences().isGrid())
        val shutterSound = activity.cameraPreferences().prefs.getBoolean("is_shutter_mode", true)
        (activity.binding as CameraBinding).cameraView.playSounds = shutterSound
        val sharePref = activity.cameraPreferences().prefs
        val editor = sharePref.edit()

        // Writes back the value just read, which defaults to true when the key is unset.
        editor.putBoolean("is_shutter_mode", shutterSound)
        editor.apply()
        activity.cameraPreferences().save()

        val data: Intent? = result.data
        if (data != null && data.getBooleanExtra("ChangeLanguage", false)) {
            val locale = activity.cameraPreferences().getLanguageCode()
            val context = utils.LocaleContext.wrap(activity, locale)
            val adapter = activity.dialogHelper
            // If the wrapped context is null, the label keeps its text, but the adapter is still
            // redrawn.
            if (context != null) {
                adapter.context = context
                (activity.binding as CameraBinding).filterLabel.text = ColorStateHelper.getText(context, 2131951782)
            }
            adapter.notifyDataSetChanged()
        }

    }
    private fun openGalleryAfterPermission(result: Any) {
        activity.adMobManager.onPermissionsResult(result as Map<String, Boolean>)
        activity.openLibrary()
    }
    private fun onUpdateCheckResult(result: Boolean) {
        AppUtils.initInAppUpdateManager(activity).checkForUpdateFlow(activity, AppCallback(18))
    }

    override fun onFileReady(file: File?) {
        if (file != null) {
            // The path is stored before the callback runs, so whatever the callback opens can read
            // it. The !! calls throw if no filter or no category is current.
            AppState.sPathPhoto = file.absolutePath
            AppState.onOpenWhenTakePhoto.invoke(
                activity.adHelper.styleFlow.value.currentFilter!!,
                activity.adHelper.styleFlow.value.currentCategory!!,
            )
        }

    }

    override fun onActivityResult(result: Any) { when (kind) {
        0 -> onPermissionsResult(result as Boolean)
        1 -> onCameraPermissionResult(result as Boolean)
        2 -> onSettingsResult(result as ActivityResult)
        4 -> openGalleryAfterPermission(result)
        else -> onUpdateCheckResult(result as Boolean)
    }}
    }
