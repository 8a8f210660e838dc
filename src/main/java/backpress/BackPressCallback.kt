package backpress

import androidx.activity.OnBackPressedCallback

/**
 * Back-press handlers by kind. Kind 1, the first-open screens, swallows back so that the flow
 * cannot be left half done.
 */
class BackPressCallback(enabled: Boolean, val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        when (kind) {
            1 -> Unit
        }
    }
}
