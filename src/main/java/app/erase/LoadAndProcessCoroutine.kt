/*
 * Loads the image in a child coroutine through loadBitmapCoroutine, waits for it, and passes the
 * converted bitmap to resultBitmapLive.k.
 */
package app.erase

import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import imaging.BitmapConverter
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun EraseViewModel.loadAndProcessCoroutine(
    activity: GlowifyEraseActivity,
    imagePath: String,
) {
    coroutineScope {
        val deferred =
            async {
                loadBitmapCoroutine(activity, imagePath)
            }
        // A load failure is rethrown here and cancels the scope, so resultBitmapLive receives
        // nothing.
        val result = deferred.await()
        resultBitmapLive.k(BitmapConverter.convert(result))
    }
}
