package uninstall

import android.content.Intent
import android.net.Uri
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.elrino.aisupercam.ui.setting.SettingActivity
import com.elrino.aisupercam.ui.splash.SplashActivity

/**
 * The uninstall screen's navigations, built by the splash (beautify/ActionDispatcher kind 3):
 * kind 1 goes home (the camera, as a fresh task), kind 2 opens the settings screen, kind 3 opens
 * the system's uninstall dialog for this app.
 */
class UninstallNavigation(val splashActivity: SplashActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                val home = Intent(splashActivity, CameraActivity::class.java)
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                splashActivity.startActivity(home)
                splashActivity.finish()
            }
            2 -> splashActivity.startActivity(Intent(splashActivity, SettingActivity::class.java))
            else -> {
                val uninstall = Intent(Intent.ACTION_DELETE, Uri.parse("package:" + splashActivity.packageName))
                uninstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                splashActivity.startActivity(uninstall)
            }
        }
    }
}
