package app.camera2

import android.content.Context
import android.graphics.BitmapFactory
import kotlinx.coroutines.CoroutineScope
import photomodels.ImageSource
import photomodels.ResourceImage

/**
 * Decodes a picker image to a Bitmap (kind 2: the sample image of SampleImageSaver); run on IO by
 * its caller. A source that can't be decoded gives null, and the caller then writes no file.
 */
class LoadBitmapFunction(
    private val context: Context,
    private val image: Any?,
    private val extra: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (val source = (image as? ImageSource)?.source) {
        is ResourceImage -> BitmapFactory.decodeResource(context.resources, source.resId)
        else -> null
    }
}
