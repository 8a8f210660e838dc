/*
 * Static helpers sit in a companion object marked @JvmStatic, so Java callers can reach them as
 * plain static methods. The image helpers size Glide requests from the view's current pixel size,
 * and loadImageSized hands off to loadThumbnail. calculateFitRect works out where a fit-centred
 * image lands inside its view. logDebug and logError both build their tag through logTag. The
 * remaining helpers check byte ranges, mask secrets, classify punctuation and put values into a
 * Bundle, and no method keeps any state between calls.
 */
package app.bundle.keys

import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.request.RequestOptions
import image.ScaledImageTarget
import java.io.IOException
import javax.net.ssl.SSLSession
import kotlin.math.min
import okhttp3.Handshake
import okhttp3.Handshake.Companion.handshake

/**
 * Holds static helpers (image loading, fit rect, logging, bundles).
 */
class SerializedObserver {

    companion object {

        @JvmStatic
        fun regionMatches(a: ByteArray, aOffset: Int, bOffset: Int, b: ByteArray, byteCount: Int): Boolean {
            for (i in 0 until byteCount) {
                // No bounds are checked here, so the caller must make sure both ranges fit their
                // arrays; a byteCount of 0 returns true.
                if (a[i + aOffset] != b[i + bOffset]) return false
            }
            return true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // In Kotlin the infix or binds tighter than <, so the bitwise OR is negative if either
            // value is. Writing size - offset avoids the overflow that offset + byteCount could
            // hit. For example, size 10, offset 4 and byteCount 7 throws, because 6 < 7.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    "size=$size offset=$offset byteCount=$byteCount"
                )
            }
        }

        @JvmStatic
        fun toHexString(value: Int): String {
            return Integer.toHexString(value)
        }

        @JvmStatic
        fun loadImageSized(url: String?, view: ImageView) {
            var width = view.width
            var height = view.height

            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so a view that has not been laid
            // out loads the image at its original size instead of zero.
            if (width <= 0 || height <= 0) {
                width = Integer.MIN_VALUE
                height = Integer.MIN_VALUE
            }

            loadThumbnail(view, url, width, height)
        }

        @JvmStatic
        fun loadImageThen(view: ImageView, url: String?, onSizeReady: Function2<Any?, Any?, Unit>) {
            // A null or empty url returns and leaves the view untouched, whereas loadThumbnail
            // clears the view when the url is null.
            if (url.isNullOrEmpty()) return

            var width = view.width
            var height = view.height
            // Before layout, the full display size in pixels is used as the bound instead.
            if (width <= 0 || height <= 0) {
                val dm = view.resources.displayMetrics
                width = dm.widthPixels
                height = dm.heightPixels
            }

            // The image is downsampled to fit centred within width by height, and quality 85
            // applies when Glide encodes the resulting bitmap.
            val options = RequestOptions()
                .set(Downsampler.DOWNSAMPLE_STRATEGY, DownsampleStrategy.FIT_CENTER)
                .override(width, height)
                .set(BitmapEncoder.COMPRESSION_QUALITY, 85)

            val request = Glide.with(view)
                .asBitmap()
                .load(url)
                .apply(options)

            // The bitmap is delivered to a ScaledImageTarget built with the view and onSizeReady.
            request.into(ScaledImageTarget(view, onSizeReady))
        }

        @JvmStatic
        fun loadThumbnail(view: ImageView, url: String?, width: Int, height: Int) {
            // Only null clears the image; an empty string still goes to Glide.
            if (url == null) {
                view.setImageBitmap(null)
                return
            }

            // RESOURCE caches the decoded and resized result on disk, not the source data.
            Glide.with(view)
                .load(url)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(view)
        }

        @JvmStatic
        fun logDebug(tag: String, format: String, arg: Any?) {
            val logTag = logTag(tag)
            // The format is applied only when debug logging is enabled for this tag.
            if (Log.isLoggable(logTag, Log.DEBUG)) {
                Log.d(logTag, String.format(format, arg))
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String, throwable: Exception?) {
            val logTag = logTag(tag)
            if (Log.isLoggable(logTag, Log.ERROR)) {
                Log.e(logTag, message, throwable)
            }
        }

        // Tags are limited to 23 characters before API 26.
        @JvmStatic
        fun logTag(tag: String): String {
            // The tag gets a fixed prefix. Before API 26, "NetworkClientWorker" becomes
            // "TRuntime.NetworkClientW", which is 23 characters.
            val fullTag = "TRuntime.$tag"
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (fullTag.length > 23) fullTag.substring(0, 23) else fullTag
            } else {
                fullTag
            }
        }

        @JvmStatic
        fun setEnabledAlpha(imageView: AppCompatImageView, isEnabled: Boolean) {
            imageView.setEnabled(isEnabled)
            // The alpha follows the state read back from the view, fully opaque when enabled and
            // dimmed to 0.4 otherwise.
            if (imageView.isEnabled) {
                imageView.setAlpha(1.0f)
            } else {
                imageView.setAlpha(0.4f)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun handshake(sslSocketSession: SSLSession): Handshake {
            // Stood for a copy of okhttp's Handshake.get(SSLSession); the library builds it.
            return sslSocketSession.handshake()
        }

        /**
         * Returns the bounding box of an image scaled to fit inside the view and centered in it.
         *
         * @param view The ImageView displaying the image.
         * @param originalWidth The width of the image.
         * @param originalHeight The height of the image.
         * @return The RectF bounding the scaled image, or null if dimensions are unknown.
         */
        @JvmStatic
        fun calculateFitRect(view: ImageView, originalWidth: Int?, originalHeight: Int?): RectF? {
            if (originalHeight == null || originalWidth == null) return null

            val viewWidth = view.width
            val viewHeight = view.height

            // Scale so the whole image fits inside the view
            val scaleX = viewWidth.toFloat() / originalWidth
            val scaleY = viewHeight.toFloat() / originalHeight
            // Taking the smaller ratio keeps both sides inside the view. For a 200x100 view and a
            // 400x100 image, the scale is 0.5, the image becomes 200x50, and the result is
            // RectF(0, 25, 200, 75). A view of 0x0 yields RectF(0, 0, 0, 0).
            val scale = min(scaleX, scaleY)

            // The actual size of the image on the screen
            val scaledWidth = originalWidth * scale
            val scaledHeight = originalHeight * scale

            // Calculate the offsets to center the image
            val dx = (viewWidth - scaledWidth) / 2f
            val dy = (viewHeight - scaledHeight) / 2f

            return RectF(dx, dy, scaledWidth + dx, scaledHeight + dy)
        }

        @JvmStatic
        fun maskSecret(secretValue: String?): String {
            if (secretValue != null) {
                // "abcdef" becomes "*****def". A null value or one of three characters or fewer
                // gives just the five asterisks, so short values are not revealed.
                if (secretValue.length > 3) {
                    val lastThreeChars: String = secretValue.substring(secretValue.length - 3)
                    return "*****" + lastThreeChars
                }
            }
            return "*****"
        }

        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            // getType returns an Int, so each Byte category is widened for the match; symbol
            // categories such as math or currency fall to false.
            return when (Character.getType(codePoint)) {
                Character.CONNECTOR_PUNCTUATION.toInt(),
                Character.DASH_PUNCTUATION.toInt(),
                Character.END_PUNCTUATION.toInt(),
                Character.FINAL_QUOTE_PUNCTUATION.toInt(),
                Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
                Character.OTHER_PUNCTUATION.toInt(),
                Character.START_PUNCTUATION.toInt() -> true
                else -> false
            }
        }

        @JvmStatic
        fun putStringList(bundle: Bundle, key: String, value: List<String>) {
            // An ArrayList argument is passed as it is, and any other List is first copied into a
            // new ArrayList.
            bundle.putStringArrayList(key, value as? ArrayList<String> ?: ArrayList(value))
        }

        @JvmStatic
        fun putBundle(key: String, bundle: Bundle, value: Bundle) {
            // Note the parameter order: the key first, then the target bundle, then the bundle
            // stored under the key.
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun logAiError(message: String) {
            // Unlike logError, this uses a fixed tag and logs without an isLoggable check.
            Log.e("AIService_", message)
        }
    }
}
