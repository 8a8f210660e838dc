/*
 * Loads the image at path as a Bitmap with Glide, tied to the activity, and passes it to view once
 * it is ready.
 */
package app.enhance.edit

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity

suspend fun loadImage(
    content: EnhanceEditActivity,
    path: String,
    vm: EnhanceEditViewModel,
    view: EnhanceEditViewCallback,
) {
    // Returns as soon as the request is queued; the bitmap arrives later through the target, so
    // the function does not wait for it.
    Glide.with(content)
        .asBitmap()
        .load(path)
        .into(
            object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    view(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            }
        )
}
