package cutout

import android.os.Build
import android.view.WindowManager

/**
 * Lets the window draw into the display cutout on the short edges (API 28 and up).
 */
object CutoutCompat {
    fun applyCutoutMode(attributes: WindowManager.LayoutParams) {
        if (Build.VERSION.SDK_INT >= 28) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
