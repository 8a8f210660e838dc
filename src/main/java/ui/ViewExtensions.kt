package ui

import android.view.View

object ViewExtensions {
    /** Enables or disables the view; a disabled one is drawn at half opacity. */
    fun setEnabledAlpha(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }
}
