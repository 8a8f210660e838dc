/*
 * Glide bitmap target whose kind decides where a loaded bitmap goes. Kind 0 sets it on the
 * activity's expand view, and any other kind passes it to the callback held in target.
 */
package expand

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity

class ResourceTarget(val kind: Int, val target: Any) : CustomTarget<Bitmap>() {
    private fun onPlaceholderShown(drawable: Drawable?) {
    }

    private fun onPlaceholderHidden(placeholder: Drawable?) {
    }

    /**
     * Kind 0 drops the bitmap from the activity's expand view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // Only kind 0 clears anything; callback kinds are not told when a load is cleared.
        if (kind == 0) {
            (target as ExpandEditActivity).binding.expandView.setImageBitmap(null)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (kind) {
            // Kind 1 reports a failed load by calling its callback with null; the other kinds only
            // run the default handling.
            1 -> {
                super.onLoadFailed(errorDrawable)
                (target as (Bitmap?) -> Unit).invoke(null)
            }
            else -> super.onLoadFailed(errorDrawable)
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        when (kind) {
            0 -> (target as ExpandEditActivity).binding.expandView.setImageBitmap(resource)
            else -> (target as (Bitmap) -> Unit).invoke(resource)
        }
    }
}
