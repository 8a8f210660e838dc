/*
 * Suspends until Glide delivers imagePath to a mode-0 ResizeBitmapTarget, which fits the bitmap to
 * the screen and resumes with it or with the load failure.
 */
package app.erase

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import kotlin.coroutines.suspendCoroutine

suspend fun EraseViewModel.loadBitmapCoroutine(
    activity: GlowifyEraseActivity,
    imagePath: String,
): Bitmap =
    suspendCoroutine { continuation ->
        val target = ResizeBitmapTarget(this, activity, continuation, 0)
        // skipMemoryCache(true) makes each call decode the image again instead of reusing a bitmap
        // held in memory.
        Glide.with(activity)
            .asBitmap()
            .load(imagePath)
            .diskCacheStrategy(W6.l_2.b)
            .skipMemoryCache(true)
            .into(target)
    }
