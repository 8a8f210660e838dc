package app.ui.bars

import android.app.Activity
import androidx.core.view.WindowCompat

/** Sets whether the navigation and status bars draw dark icons (for a light background). */
object LightSystemBars {
    @JvmStatic
    fun apply(activity: Activity, lightNavigationBar: Boolean, lightStatusBar: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.isAppearanceLightNavigationBars = lightNavigationBar
        controller.isAppearanceLightStatusBars = lightStatusBar
    }
}
