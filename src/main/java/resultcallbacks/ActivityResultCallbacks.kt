package resultcallbacks

import android.app.Activity
import androidx.activity.result.ActivityResultCallback

/** Activity results of the picker screen (kind 20: back from a screen it opened; nothing to apply). */
class ActivityResultCallbacks(private val kind: Int, private val activity: Activity) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any) {}
}
