package app.fitting

import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

// Responsible for saving a Bitmap to the device's public Pictures directory
class SaveBitmapToPictures(private val fileName: String, private val bitmap: Bitmap) {

    // Attempts to save the bitmap and returns a Uri to the saved file, or null if saving failed.
    fun save(): Uri? = run {
        // Makes sure MediaStoreUtils is initialized
        val defaultFlag = MediaStoreUtils.defaultFlag

        val externalRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // mkdir creates only the last folder, so Pictures must already exist; a failure shows up
        // in the isDirectory check below.
        val appFolder = File(externalRoot, "Luxelook").apply {
            if (!exists()) mkdir()
        }

        val targetFile = File(appFolder, fileName).also {
            if (!appFolder.isDirectory) appFolder.mkdir()
        }

        // Without the folder the method returns null and writes nothing.
        if (appFolder.isDirectory) {
            try {
                // PNG is lossless, so the quality 100 is ignored; use closes the stream even if
                // compress throws.
                FileOutputStream(targetFile).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
                Uri.fromFile(targetFile)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }
}
