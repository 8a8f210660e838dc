package app.erase

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationBitmapTarget(
    private val continuation: Continuation<Bitmap>,
    private val index: Int,
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        // Resuming the same continuation twice throws IllegalStateException, so each target serves
        // one load.
        continuation.resume(resource)
    }

    /**
     * A cleared or failed load never resumes the continuation, so the caller stays suspended.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
