/*
 * Saves the bitmap to the cache under one fixed file name, then, on the main dispatcher, passes
 * onReady and the saved file's absolute path to processCacheFolder, a null path when no file came
 * back.
 */
package app.erase

import android.content.Context
import android.graphics.Bitmap
import analytics.FeatureHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lambda.ActionLambda

internal suspend fun prepareCacheFolder(
    context: Context,
    bitmap: Bitmap,
    onReady: ActionLambda,
) {
    val cacheFile = FeatureHelper.saveBitmapToCache(
        context = context,
        source = bitmap,
        fileName = "remove_obj_cache_folder",
    )
    withContext(Dispatchers.Main) {
        processCacheFolder(onReady, cacheFile?.absolutePath)
    }
}
