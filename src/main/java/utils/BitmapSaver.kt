package utils

import android.graphics.Bitmap
import app.fitting.SaveBitmapToPictures

/** Saves a result to the public Pictures folder and answers the saved file's path (null on failure). */
object BitmapSaver {
    @JvmStatic
    fun saveBitmap(displayName: String, bitmap: Bitmap): String? =
        SaveBitmapToPictures(displayName, bitmap).save()?.path
}
