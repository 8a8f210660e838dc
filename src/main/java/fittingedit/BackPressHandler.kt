package fittingedit

import androidx.activity.OnBackPressedCallback
import app.fitting.edit.EditFittingsCallback
import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity

/** The fitting edit screen's back press ([kind] 0): back to the all-feature screen with the original photo, closing this one. */
class BackPressHandler(private val activity: VslEditFittingsActivity, private val kind: Int) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        EditFittingsCallback(activity, kind).invoke(null)
        activity.finish()
    }
}
