/*
 * Suspending wrappers that load a bitmap from a URL with Glide, using the application context, and
 * resume the coroutine with the bitmap on success or with null on failure. The first version also
 * caps the decoded size so the longer side targets 1600 px while keeping the aspect ratio; the
 * second decodes with CENTER_INSIDE only and sets no explicit size.
 */
package com.elrino.aigenerate.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.elrino.aigenerate.AiServiceConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max
import kotlin.math.min

suspend fun loadBitmapAndScaleWithGlide(urlString: String, widthOriginal: Int, heightOriginal: Int): Bitmap? {
    return suspendCoroutine { continuation ->
        val context: Context = AiServiceConfig.application
        // Scale the shorter side so that the longer side would map to 1600 px
        val targetDimension = 1600.0 / max(widthOriginal, heightOriginal) * min(widthOriginal, heightOriginal)

        // For 4000x3000, targetDimension is 1600 / 4000 * 3000 = 1200, giving override(1600,
        // 1200); for 3000x4000 it gives (1200, 1600); a square image falls in the width branch and
        // gets 1600 on both sides.
        val glideRequest = Glide.with(context).asBitmap()
            .load(urlString)
            .skipMemoryCache(false)
            .override(
                if (widthOriginal >= heightOriginal) 1600 else targetDimension.toInt(),
                if (widthOriginal >= heightOriginal) targetDimension.toInt() else 1600
            )
            .downsample(DownsampleStrategy.CENTER_INSIDE)

        glideRequest.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    continuation.resume(resource)
                }

                // Left empty: clearing the target does not resume the coroutine, because only the
                // ready and failed callbacks do.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Failure is reported as null rather than as an exception, so callers must
                    // null-check the result.
                    continuation.resume(null)
                }
            })
    }
}

suspend fun loadBitmapWithGlide(urlString: String): Bitmap? {
    return suspendCoroutine { continuation ->
        val context: Context = AiServiceConfig.application
        val glideRequest = Glide.with(context).asBitmap()
            .load(urlString)
            .skipMemoryCache(false)
            .downsample(DownsampleStrategy.CENTER_INSIDE)

        glideRequest.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                continuation.resume(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                continuation.resume(null)
            }
        })
    }
}
