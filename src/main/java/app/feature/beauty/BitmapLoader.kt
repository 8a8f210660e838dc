/*
 * Gives the view model an original and a current bitmap, each built from a pair of path and
 * optional cached bitmap. A cached bitmap is used directly, an empty path gives null, and
 * otherwise BitmapDecoder runs on IO, original first. Both results go to BitmapCoroutine on the
 * main thread. Cancellation is rethrown so the scope cancels normally. Any other failure is only
 * logged, and BitmapCoroutine is then skipped.
 */
package app.feature.beauty

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBitmapsInBackground(
    originalBitmapData: Pair<String, Bitmap?>,
    currentBitmapData: Pair<String, Bitmap?>,
    viewModel: BeautyViewModel,
    context: Context
) {
    try {
        val (originalPath, cachedOriginal) = originalBitmapData
        val (currentPath, cachedCurrent) = currentBitmapData

        // Use cached bitmaps if available, otherwise decode
        val originalBitmap = cachedOriginal
            ?: (if (originalPath.isEmpty()) null else withContext(Dispatchers.IO) {
                BitmapDecoder(
                    context,
                    originalPath
                )
            })
        val currentBitmap = cachedCurrent
            ?: (if (currentPath.isEmpty()) null else withContext(Dispatchers.IO) {
                BitmapDecoder(context, currentPath)
            })

        // Pass the bitmaps to the ViewModel on the main thread
        withContext(Dispatchers.Main) {
            BitmapCoroutine(viewModel, originalBitmap, currentBitmap)
        }

        Log.d(
            "Bitmap Loading",
            "Bitmaps loaded successfully"
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.d("VslTorveTix_Bitmap Loading", "Error in loadBitmapsInBackground: ${e.message}")
    }
}
