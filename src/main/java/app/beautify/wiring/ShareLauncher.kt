/*
 * Opens ShareActivity from the given activity, passing the result path under key_image_path, where
 * a null path is put as a null extra.
 */
package app.beautify.wiring

import android.app.Activity
import android.content.Intent
import com.zallalio.beauty_full.internal.ui.activity.share.ShareActivity
import navigation.ShareRouterBase

class ShareLauncher : ShareRouterBase {
    override fun openShare(activity: Activity, resultPath: String?) {
        val intent = Intent(activity, ShareActivity::class.java)
        intent.putExtra("key_image_path", resultPath)
        // A flags value of 0 suffices because the launch starts from an Activity context, which
        // does not need FLAG_ACTIVITY_NEW_TASK.
        intent.flags = 0
        activity.startActivity(intent)
    }
}
