package cutout

import android.os.Build
import android.view.WindowManager
import androidx.annotation.RequiresApi

/** Lets a window draw into the display cutout on the short edges (API 28+). */
object DisplayCutoutHelper {
    @RequiresApi(Build.VERSION_CODES.P)
    fun setShortEdges(attributes: WindowManager.LayoutParams) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
