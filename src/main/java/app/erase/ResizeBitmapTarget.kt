/*
 * Glide target that, in modes 0 and 1, fits a loaded bitmap within size bounds, saves any resized
 * result and updates the owning view model's imagePath before resuming the waiting coroutine.
 * Other modes pass the bitmap to a callback. The owner, activity and continuation fields are typed
 * Any and cast according to the mode, so each caller must supply exactly the types that its mode
 * casts to. Clearing and failure also branch by mode, and mode 2 uses activity as its failure
 * callback.
 */
package app.erase

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import editor.EditorActions
import expand.ExpandViewModel
import expandconfig.ExpandLimits
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Mode 0: erase screen, mode 1: expand screen, any other mode forwards the bitmap
 * and the cleared/failed events to the given callbacks.
 */
class ResizeBitmapTarget(
    private val owner: Any,
    private val activity: Any,
    private val continuation: Any,
    private val mode: Int,
) : CustomTarget<Bitmap>() {

    @Suppress("UNCHECKED_CAST")
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        when (mode) {
            0 -> {
                // Keeps the image within the screen width and stores a working copy.
                val width = Resources.getSystem().displayMetrics.widthPixels.toFloat()
                val original = resource
                val ratio = original.width.toFloat() / original.height
                // Both edges are compared with the screen width, so a portrait image is bounded by
                // the width too.
                val needsResize = original.width > width || original.height > width
                val resized: Bitmap =
                    if (needsResize) {
                        // On a 1080-pixel-wide screen, 4000x3000 has ratio 1.33 and becomes
                        // 1080x810; 3000x4000 has ratio 0.75 and becomes 810x1080.
                        if (ratio > 1f) {
                            val h = width / ratio
                            resize(original, width, h)
                        } else {
                            val w = (ratio * width)
                            resize(original, w, width)
                        }
                    } else {
                        original
                    }

                if (needsResize) {
                    // The current time in milliseconds is used as the saved file's name.
                    val path = System.currentTimeMillis().toString()
                    // A null file sets imagePath to null. Images that need no resize keep their
                    // existing imagePath.
                    val file = EditorActions.saveBitmap(resized, activity as GlowifyEraseActivity, path)
                    (owner as EraseViewModel).imagePath = file?.absolutePath
                }
                (continuation as Continuation<Bitmap>).resume(resized)
            }
            1 -> {
                // Keeps the image between a quarter of the maximum edge and the maximum edge.
                val vm = owner as ExpandViewModel
                val original = resource
                val ratio = original.width.toFloat() / original.height
                val maxEdge = ExpandLimits.maxImageSize
                // With maxEdge 2048, for example, minEdge is 512.
                val minEdge = maxEdge / 4f
                val isTooLarge = original.width > maxEdge || original.height > maxEdge
                val isTooSmall = original.width < minEdge || original.height < minEdge
                val needsResize = isTooLarge || isTooSmall

                val resized: Bitmap =
                    if (isTooLarge) {
                        if (ratio > 1f) {
                            val h = maxEdge / ratio
                            resize(original, maxEdge, h)
                        } else {
                            val w = ratio * maxEdge
                            resize(original, w, maxEdge)
                        }
                    } else if (isTooSmall) {
                        // Enlarging puts the short edge at minEdge: 600x300 with minEdge 512 has
                        // ratio 2 and becomes 1024x512.
                        if (ratio > 1f) {
                            val w = ratio * minEdge
                            resize(original, w, minEdge)
                        } else {
                            val h = minEdge / ratio
                            resize(original, minEdge, h)
                        }
                    } else {
                        original
                    }

                if (needsResize) {
                    // If saveToCache returns null, the previous imagePath is kept.
                    val file = EditorActions.saveToCache(activity as ExpandEditActivity, resized, "expand_cache_folder")
                    vm.imagePath = file?.absolutePath ?: vm.imagePath
                }
                (continuation as Continuation<Bitmap>).resume(resized)
            }
            else -> (owner as (Bitmap) -> Unit).invoke(resource)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onLoadCleared(placeholder: Drawable?) {
        // Modes 0 and 1 ignore clearing; every other mode calls continuation as a no-argument
        // callback.
        when (mode) {
            0, 1 -> {
            }
            else -> (continuation as () -> Unit).invoke()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onLoadFailed(errorDrawable: Drawable?) {
        when (mode) {
            // Modes 0 and 1 resume their continuation with the failure.
            0, 1 -> (continuation as Continuation<Bitmap>).resumeWithException(IllegalStateException("Image load failed"))
            // Mode 2 calls activity as its failure callback, while modes above 2 fall back to the
            // default CustomTarget handling.
            2 -> {
                val captured = activity as (() -> Unit)
                captured()
            }
            else -> super.onLoadFailed(errorDrawable)
        }
    }

    private fun resize(
        bitmap: Bitmap,
        width: Float,
        height: Float,
    ): Bitmap {
        // Scales each axis by the target size over the bitmap size, so 4000x3000 to 1080x810 uses
        // 0.27 on both axes. A non-positive width or height returns the input bitmap unscaled.
        val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
        if (width > 0f && height > 0f) {
            val w = copy.width.toFloat()
            val h = copy.height.toFloat()
            val matrix = Matrix().apply { postScale(width / w, height / h) }
            return Bitmap.createBitmap(copy, 0, 0, w.toInt(), h.toInt(), matrix, true)
        }
        return bitmap
    }
}
