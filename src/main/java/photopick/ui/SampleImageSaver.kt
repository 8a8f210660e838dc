package photopick.ui

import android.content.Context
import android.graphics.Bitmap
import app.camera2.LoadBitmapFunction
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photomodels.PhotoItem

// Decodes the first sample item off the main thread, writes it as a JPEG (quality 100)
// to the target file, marks the sample as saved and returns the sample file path.
internal class SampleImageSaver(
    private val owner: PhotoPickerViewModel,
    private val context: Context,
    private val target: File,
) : suspend (CoroutineScope) -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        @Suppress("UNCHECKED_CAST")
        val image = (owner.lazyItems.value as List<PhotoItem>)[0].image
        val bitmap = withContext(Dispatchers.IO, LoadBitmapFunction(context, image, null, 2)) as Bitmap?
        if (bitmap != null) {
            FileOutputStream(target).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
        }
        owner.sampleSaved = true
        // The returned path comes from getSampleFile, not from target.
        return owner.getSampleFile(context).path
    }
}
