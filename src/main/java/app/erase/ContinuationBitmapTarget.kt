/*
 * Bridges one Glide bitmap load to a coroutine continuation. The first callback to arrive resumes
 * it, either with the bitmap or with an IllegalStateException that names the index. The resumed
 * flag drops any later callback, because resuming a continuation twice throws.
 */
package app.erase

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationBitmapTarget(
    private val continuation: Continuation<Bitmap>,
    private val index: Int,
) : CustomTarget<Bitmap>() {
    /**
     * Set before resuming; all three callbacks check it first.
     */
    private var resumed = false

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        if (resumed) return
        resumed = true
        continuation.resume(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (resumed) return
        resumed = true
        // The index appears only in the failure messages, so callers can tell the loads apart.
        continuation.resumeWithException(IllegalStateException("Bitmap load failed for index $index"))
    }

    /**
     * A load cleared before the bitmap arrives resumes the continuation with an exception.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        if (resumed) return
        resumed = true
        continuation.resumeWithException(IllegalStateException("Bitmap load cleared for index $index"))
    }
}
