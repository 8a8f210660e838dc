package app.restore

import android.app.Activity
import android.widget.Toast
import com.elrino.aisupercam.R
import java.lang.ref.WeakReference

/** Tells the user that the next restore is the last free one. */
class RestoreLimitPrompt {
    fun show(activity: WeakReference<out Activity>) {
        val screen = activity.get() ?: return
        screen.runOnUiThread {
            Toast.makeText(screen, R.string.restore_last_free, Toast.LENGTH_SHORT).show()
        }
    }
}
