/*
 * Shrinks a picked photo so its longer side is at most 1024 px, writes the result as a JPEG in the
 * activity's cache directory and returns that file's path.
 */
package app.pickphoto

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity
import java.io.File
import java.util.UUID

// Scales the image down to at most 1024 px on its longer side; falls back to the original path on any failure.
fun PickPhotoActivity.downscaleBitmap(path: String): String {
    return try {
        // A bounds-only decode reads the width and height without allocating pixels.
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, opts)
        val maxDim = maxOf(opts.outWidth, opts.outHeight)
        // A failed bounds decode leaves the sizes at -1, so it also takes this early return.
        if (maxDim <= 1024) return path
        val ratio = 1024f / maxDim
        val decOpts = BitmapFactory.Options().apply {
            // For a 4000x3000 image the ratio is 0.256 and 1/ratio is about 3.9, giving 3. The
            // decoder rounds this down to a power of two, and the scale below then produces
            // exactly 1024x768.
            inSampleSize = (1f / ratio).toInt().coerceAtLeast(1)
        }
        val bmp: Bitmap = BitmapFactory.decodeFile(path, decOpts)
        val scaled = Bitmap.createScaledBitmap(bmp, (opts.outWidth * ratio).toInt(), (opts.outHeight * ratio).toInt(), true)
        val out = File(cacheDir, "r_${UUID.randomUUID()}.jpg")
        out.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        scaled.recycle()
        out.absolutePath
    } catch (e: Throwable) {
        // Any error, including running out of memory, returns the original path.
        path
    }
}
