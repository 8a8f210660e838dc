/*
 * The result of scanSavedImage picks the branch. A non-null path counts the download, logs share
 * success, notifies the config callbacks and passes the path to the optional client callback. A
 * null path logs "failed". Each branch calls Y1_2.v with its own string.
 */
package app.beauty.edit

import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.yield

/** Saves the edited image, reports the outcome and hands the saved path to the host's callback. */
class ResultLoader(
    private val host: EditorActivity,
    private val beauty: Boolean
) {
    suspend operator fun invoke() {
        val fullPath = host.viewModel.scanSavedImage(host)
        // yield is a cancellation point: if the coroutine was cancelled during the scan, it throws
        // here and neither outcome is reported.
        yield()
        if (fullPath != null) {
            host.viewModel.countDownloadSuccess(WeakReference(host))
            host.viewModel.logShareSuccess(beauty)
            host.viewModel.beautyConfig.callbacks.onSaveSuccess()
            Y1_2.v(host, host.getString(R.string.saveOkImageDone))
            host.clientHost.onImageSaved?.invoke(fullPath, host)
        } else {
            host.viewModel.logShare("failed")
            Y1_2.v(host, host.getString(R.string.saveFailImage))
        }
    }
}
