package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Loads the result to save. No local enhancer exists in the app, so enhance answers the bitmap as
 * it is; id is the caller's save request id and plays no part in decoding.
 */
object ImageProcessor {
    @JvmStatic
    fun loadBitmap(context: Context, path: String, id: Int): Bitmap? = BitmapFactory.decodeFile(path)

    @JvmStatic
    fun enhance(context: Context, bitmap: Bitmap?): Bitmap? = bitmap
}
