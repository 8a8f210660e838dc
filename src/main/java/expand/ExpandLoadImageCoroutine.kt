/*
 * Loads a URL into a Bitmap through Glide and suspends until the target resumes the continuation,
 * with disk caching turned off for this load.
 */
package expand

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import imageload.BitmapContinuationTarget
import kotlin.coroutines.suspendCoroutine

suspend fun ExpandViewModel.expandLoadImage(activity: ExpandEditActivity, url: String): Bitmap? {
    // BitmapContinuationTarget gets the continuation and must resume it exactly once, or the
    // caller stays suspended.
    return suspendCoroutine { continuation ->
        Glide
            .with(activity)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(BitmapContinuationTarget(this, activity, continuation, 1))
    }
}
