package util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window

/** Window set-up of the app's full-screen dialogs (dialog.loading.LoadingDialog). */
object WindowHelper {
    /** The dialog covers the screen over a transparent background. */
    @JvmStatic
    fun setupWindow(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
