package shortcut

import android.content.Context
import android.content.Intent
import app.launcher.FeatureLauncher

/**
 * Takes a result the shortcut flow shared or downloaded (its path, already stored as the current
 * image) back to the app: the all-feature screen opens on top of the finishing screen.
 */
class ShortcutResultHandler {
    fun handle(context: Context, result: String) {
        FeatureLauncher.startAllFeatureActivity(
            context, "", Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, false
        )
    }
}
