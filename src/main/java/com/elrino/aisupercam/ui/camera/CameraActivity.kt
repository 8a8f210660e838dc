/*
 * Hosts the camera preview. The camera is opened in onStart and closed in onStop. The onStart and
 * onResume overrides reach their super calls through startAndOpenCamera and
 * resumeAndUpdateSubIcon. Helpers are resolved lazily, and every result launcher is registered as
 * a field. onActivityResult handles the in-app update flow through the shared InAppUpdateManager
 * instance, setting the dismissal flag on AppResumeManager. Grid choices are saved to preferences,
 * and leaving for the photo library finishes this screen.
 */
package com.elrino.aisupercam.ui.camera

import adstate.AdStateHolder
import ads.AppResumeManager
import updateanalytics.UpdateAnalytics
import android.app.Activity
import android.content.Intent
import android.util.Log
import app.camera.BaseActivity
import app.billing.BillingManager as PurchaseManager
import callbacks.CallbackLambdas
import app.camera.style.StyleViewModel as AdHelper
import app.camera.style.CameraLazyProvider as CameraLambdas
import app.camera.style.CameraEventCallback as CameraResultCallbacks
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.otaliastudios.cameraview.controls.Grid
import androidx.core.app.ActivityCompat as PermissionCompat
import contract.ResultContracts
import cameraui.ActivityCameraBinding as CameraBinding
import analytics.SwitchAction as DependencyLazies
import events.EventLogger
import inappupdate.InAppUpdateManager
import permission.PermissionHelper
import ads.remoteconfig.ConfigKeys
import remoteconfig.RemoteConfigs
import app.ui.adapter.SizeAdapter as CameraSettings
import app.ui.adapter.FilterAdapter
import app.ui.adapter.TextOptionAdapter
import app.permission.StoragePermissionHelper
import preferences.PrefsWriter
import update.UpdatePrefs

class CameraActivity : BaseActivity(0) {
    /**
     * The property's default getter would be getLayoutId(), which clashes with the overridden
     * method, so the JVM getter is renamed.
     */
    @get:JvmName("layoutIdValue")
    val layoutId: Int get() = getLayoutId()

    override fun getLayoutId(): Int = 2131558429

    // Variant 0 of BaseActivity sets the screen up in onCreate itself.
    override fun setupListeners() {}

    override fun initViews() {}

    val settingsViewModel by lazy { DependencyLazies(24)() as CameraSettings }

    val configProvider by lazy { DependencyLazies(23)() as FilterAdapter }

    val dialogHelper by lazy { CameraLambdas(this, 1)() as TextOptionAdapter }

    private val adHelperLazy = lazy(CameraLambdas(this, 2))

    private val permissionManager = lazy(DependencyLazies(25))

    /**
     * Launchers must be registered before the activity reaches STARTED, which is why they are
     * field initializers rather than being created on demand.
     */
    val goToSettingLauncher = registerForActivityResult(ResultContracts(3)) {}

    private val cameraLauncher =
        registerForActivityResult(ResultContracts(2), CameraResultCallbacks(this, 0))

    val notificationLauncher =
        registerForActivityResult(ResultContracts(2), CameraResultCallbacks(this, 1))

    val pickLauncher =
        registerForActivityResult(ResultContracts(3), CameraResultCallbacks(this, 2))

    val adMobManager by lazy { CameraLambdas(this, 4)() as StoragePermissionHelper }

    val viewModel by lazy { CameraLambdas(this, 5)() as AdHelper }

    private val interstitialHelper = lazy(CameraLambdas(this, 6))

    val updateLauncher =
        registerForActivityResult(ResultContracts(1), CameraResultCallbacks(this, 4))

    val notificationPermissionLauncher =
        registerForActivityResult(ResultContracts(2), CameraResultCallbacks(this, 5))

    // Creates the in-app update manager on first use
    private fun updateManager(): InAppUpdateManager {
        // Creates and configures the singleton only when none exists; otherwise it returns the
        // existing instance whatever its mode.
        if (InAppUpdateManager.instance == null) {
            val manager = InAppUpdateManager()
            manager.updateMode = "off_pop_up_update"
            manager.updatePriority = 1
            InAppUpdateManager.instance = manager
            // The preferences are assigned only if unset, so an earlier assignment is kept.
            if (UpdatePrefs.sharedPreferences == null) {
                UpdatePrefs.sharedPreferences = getSharedPreferences("in_app_update_prefs", 0)
            }
            UpdateAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }
        return InAppUpdateManager.instance!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the in-app update request
        if (requestCode == 1000) {
            // The dismissal flag is set as follows: RESULT_OK gives false; a non-OK result in
            // force_update mode gives false; any other non-OK result gives true. For example, a
            // user cancels with mode off_pop_up_update, so updateFlowDismissed becomes true.
            if (resultCode == RESULT_OK) {
                AppResumeManager.getInstance().updateFlowDismissed = false
            } else {
                val manager = updateManager()
                if (manager.updateMode == "force_update") {
                    AppResumeManager.getInstance().updateFlowDismissed = false
                } else {
                    AppResumeManager.getInstance().updateFlowDismissed = true
                }
            }
            val manager = updateManager()
            val onShowInAppUpdate = CallbackLambdas(19)
            // With force_update, a failed or cancelled flow shows the update again, but only if
            // the manager still references a live activity. A manager created here has mode
            // off_pop_up_update, so this branch is not taken for it.
            if (requestCode == 1000 && resultCode != RESULT_OK) {
                Log.e("AppUpdateManager", "Update flow failed! Result code: $resultCode")
                if (manager.updateMode == "force_update") {
                    val activityRef = manager.activityRef
                    if (activityRef != null) {
                        val activity = activityRef.get() as Activity?
                        if (activity != null) {
                            manager.showUpdate(activity, onShowInAppUpdate)
                        }
                    }
                }
            }
        }
    }

    /**
     * super.onResume is called inside resumeAndUpdateSubIcon; Android throws if it is skipped, so
     * that call must stay first.
     */
    override fun onResume() {
        resumeAndUpdateSubIcon()
        AppResumeManager.getInstance().enableResume(CameraActivity::class.java)
    }

    /**
     * super.onStart runs inside startAndOpenCamera. The "choose_image" and "choose_feature" steps
     * are reset on every start.
     */
    override fun onStart() {
        startAndOpenCamera()
        val tracker = AdStateHolder.tracker
        tracker.steps().reset("choose_image")
        tracker.steps().reset("choose_feature")
    }

    /**
     * Closing here balances the open in onStart, so the camera is released whenever the screen is
     * hidden.
     */
    override fun onStop() {
        super.onStop()
        (binding as CameraBinding).cameraView.close()
    }

    fun getCameraSettings(): CameraSettings = settingsViewModel

    val permissionHelper: PermissionHelper get() = permissionManager.value as PermissionHelper

    val adHelper: AdHelper get() = adHelperLazy.value as AdHelper

    /**
     * A checked box draws a 3x3 grid; the choice is stored as "is_grid" under "sharePref" either
     * way.
     */
    fun setGridEnabled(isChecked: Boolean) {
        if (isChecked) {
            (binding as CameraBinding).cameraView.setGrid(Grid.DRAW_3X3)
            PrefsWriter.putBoolean(cameraPreferences().prefs, "sharePref", "is_grid", true)
        } else {
            (binding as CameraBinding).cameraView.setGrid(Grid.OFF)
            PrefsWriter.putBoolean(cameraPreferences().prefs, "sharePref", "is_grid", false)
        }
    }

    fun resumeAndUpdateSubIcon() {
        super.onResume()
        (binding as CameraBinding).imgSub.visibility =
            run {
                val reader = RemoteConfigs.reader
                val screens = reader.getString(ConfigKeys.SUB_ICON_SCREENS)
                if (!screens.contains("home", false)) {
                    8
                } else if (PurchaseManager.getInstance().isPurchased) {
                    8
                } else {
                    0
                }
            }
    }

    fun startAndOpenCamera() {
        super.onStart()
        (binding as CameraBinding).cameraView.open()
    }

    /**
     * The library is opened with KEY_FROM_CAMERA set to true. This activity then finishes, so the
     * camera is not left on the back stack.
     */
    fun openLibrary() {
        EventLogger.log(hashMapOf("source" to "camera"), "library_view")
        startActivity(Intent(this, PickPhotoActivity::class.java).apply { putExtra("KEY_FROM_CAMERA", true) })
        finish()
    }

    fun requestCameraPermission() {
        val permissionHelper = this.permissionHelper
        val onOpenSetting = CameraLambdas(this, 0)
        // When a rationale should be shown, the settings dialog is opened through
        // goToSettingLauncher; otherwise the system permission request goes through
        // cameraLauncher.
        if (PermissionCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
            permissionHelper.showGoToSettingDialog(this, goToSettingLauncher, onOpenSetting)
        } else {
            cameraLauncher.launch("android.permission.CAMERA")
        }
    }
}
