package app.fitting

import android.content.Context
import android.graphics.Bitmap
import app.di5.ModuleProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the image save and load blocks on the IO dispatcher.
object ImageRepository {

    // Value supplied by ModuleProvider, created on first use.
    private val lazyAdFactory by lazy(ModuleProvider(6))

    // Runs SaveImageBlock on the IO dispatcher.
    suspend fun saveImage(context: Context, bitmap: Bitmap): Any? =
        withContext(Dispatchers.IO) {
            // Blocking file work stays off the caller's thread; the result is Any?, so callers
            // must cast it.
            SaveImageBlock(context, bitmap).invoke()
        }

    // Runs ImageLoadBlock on the IO dispatcher.
    suspend fun loadImage(context: Context, source: String, type: Int): Any? =
        withContext(Dispatchers.IO) {
            // The second argument is always null here.
            ImageLoadBlock(type, null, context, source).invoke()
        }
}
