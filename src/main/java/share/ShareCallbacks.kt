package share

import android.content.Intent
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.zallalio.beauty_full.internal.ui.activity.share.ShareActivity

/**
 * The share screen's top bar and edit callbacks (ShareActivity hands them to its ShareScreen):
 * kind 0 is back, 1 home (the camera, clearing the screens above it), 2 continue editing (back to
 * the feature hub under it).
 */
class ShareCallbacks(private val activity: ShareActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            activity.startActivity(
                Intent(activity, CameraActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
        activity.finish()
    }
}
