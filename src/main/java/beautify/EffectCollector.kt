package beautify

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector
import restore.NavigateBack
import restore.OpenEmailReport

/**
 * Carries out a feature screen's one-shot events on its activity. Kind 5 is the restore screen
 * (restore/RestoreActivityCoroutine.kt), the only caller in the tree: NavigateBack closes the
 * screen handing the image path back to the caller, OpenEmailReport opens the user's mail app.
 */
class EffectCollector(
    private val activity: Activity,
    private val kind: Int,
    private val context: Context,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind != 5) return
        when (value) {
            is NavigateBack -> {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra(KEY_IMAGE_PATH, value.imagePath))
                activity.finish()
            }
            is OpenEmailReport -> {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    .putExtra(Intent.EXTRA_EMAIL, arrayOf(value.recipient))
                    .putExtra(Intent.EXTRA_SUBJECT, value.subject)
                    .putExtra(Intent.EXTRA_TEXT, "Image: ${value.filePath}")
                try {
                    context.startActivity(Intent.createChooser(intent, value.subject).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (_: ActivityNotFoundException) {
                }
            }
        }
    }

    companion object {
        /** The extra that carries the image path back to the screen that opened the feature. */
        const val KEY_IMAGE_PATH = "key_image_path"
    }
}
