/*
 * Runs the camera screen's click actions, and invoke chooses one by kind. The actions open billing
 * or settings, choose a filter category, toggle the flash or the grid, switch the lens, open the
 * gallery, take a photo or clear the filter. Each action works through the activity's binding,
 * helpers and launchers, and most of them send an analytics event first. Only the category action
 * reads the click argument.
 */
package app.camera.style

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.content.Intent
import android.view.View
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.elrino.aisupercam.ui.setting.SettingActivity
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.velririo.billing.ui.VslBillingActivity
import gl.filter.DefaultShaderFilter
import app.permission.StoragePermissionHelper
import cameraui.ActivityCameraBinding as CameraBinding
import app.camera.model.FilterCategory
import app.state.AppState
import util.ColorStateHelper

/**
 * Click actions of the camera screen; [kind] selects the action.
 */
class CameraClickHandler(private val activity: CameraActivity, private val kind: Int) : (Any) -> Unit {
    private fun launchBillingPremium() {
        val intent: Intent = Intent(activity, VslBillingActivity::class.java)

        intent.putExtra("source", "home")
        activity.startActivity(intent)

    }
    private fun launchSettings() {
        AnalyticsTracker.trackContentEvent(hashMapOf("source" to "camera"), "setting_view")
        activity.pickLauncher.launch(Intent(activity, SettingActivity::class.java))
    }
    private fun selectCategory(item: Any) {
        val category = item as FilterCategory
        activity.adHelper.selectCategory(category.name)
    }
    private fun toggleFlash() {
        AnalyticsTracker.trackContentEvent(hashMapOf("tool" to "flash"), "camera_tool")
        val binding = activity.binding as CameraBinding

        val cv = binding.cameraView
        // The torch is only switched on for the back camera while the flash is off
        val flip = cv.facing == Facing.BACK && cv.flash == Flash.OFF
        // With the back camera and the flash off, a press turns the torch on and lights the icon.
        // In every other case the flash is set to off and the icon is dimmed, so on the front
        // camera a press can only turn the flash off.
        cv.flash = if (flip) Flash.TORCH else Flash.OFF
        binding.imgFlash.isActivated = flip
    }
    private fun rotateCamera() {
        AnalyticsTracker.trackContentEvent(hashMapOf("tool" to "camera_direction"), "camera_tool")
        val binding = activity.binding as CameraBinding

        val cv = binding.cameraView
        when (cv.facing) {
            Facing.BACK -> {
                cv.facing = Facing.FRONT
                // The flash icon is deactivated when switching to the front camera, which matches
                // toggleFlash: it never lights the icon there.
                binding.imgFlash.isActivated = false
            }
            Facing.FRONT -> cv.facing = Facing.BACK
        }

        // The shared front-preview flag is flipped on every call rather than set from the new
        // facing.
        AppState.bFrontPreviewMode = !AppState.bFrontPreviewMode

    }
    private fun openGallery() {
        // The permission request is launched only when storage is not granted and the helper says
        // it should be asked. Otherwise the library opens directly, even without the permission.
        if (activity.adMobManager.isStorageGranted().not() && activity.adMobManager.shouldRequestStorage()) {
            activity.updateLauncher.launch(StoragePermissionHelper.storagePermissions())
        } else {
            activity.openLibrary()
        }
    }
    private fun takePicture() {
        // Reports the capture to every analytics listener
        val bus = AnalyticsTracker.eventBus
        val listeners = bus.eventListeners
        // The take_photo event goes out before the permission check, so it is sent even when no
        // picture is taken.
        listeners.forEach { it.onEvent(AnalyticsEvent("take_photo", emptyMap())) }

        if (!activity.permissionHelper.isGranted(activity, "android.permission.CAMERA"))
            activity.requestCameraPermission()
        else
            (activity.binding as CameraBinding).cameraView.takePictureSnapshot()

    }
    private fun clearFilter() {
        activity.configProvider.selectedFilter = null
        val binding = activity.binding as CameraBinding
        binding.slider.visibility = View.GONE
        binding.cameraView.filter = DefaultShaderFilter()
        binding.imgNone.imageTintList = ColorStateHelper.getColorStateList(activity, 2131100598)
        binding.filterLabel.setTextColor(activity.getColor(2131100598))
        // The !! throws if no category is current, and by then the filter has already been reset.
        val category = activity.adHelper.styleFlow.value.currentCategory!!
        AnalyticsTracker.trackContentEvent(hashMapOf("filter_name" to "none", "category" to category), "camera_filter")

    }
    private fun toggleGrid() {
        AnalyticsTracker.trackContentEvent(hashMapOf("tool" to "grid"), "camera_tool")
        activity.setGridEnabled(!activity.cameraPreferences().isGrid())

    }

    /**
     * Only kind 2 uses the argument; any kind outside 0 to 7 toggles the grid.
     */
    override fun invoke(arg: Any) { when (kind) {
        0 -> launchBillingPremium()
        1 -> launchSettings()
        2 -> selectCategory(arg)
        3 -> toggleFlash()
        4 -> rotateCamera()
        5 -> openGallery()
        6 -> takePicture()
        7 -> clearFilter()
        else -> toggleGrid()
    }}
}
