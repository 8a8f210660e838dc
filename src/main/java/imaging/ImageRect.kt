package imaging

import android.graphics.RectF
import android.widget.ImageView

/**
 * Where an image of [imageWidth] x [imageHeight] is drawn in [view] when fitted inside it and
 * centred; null while the view or the image has no size.
 */
fun getImageRect(view: ImageView, imageWidth: Int, imageHeight: Int): RectF? {
    val viewWidth = view.width - view.paddingLeft - view.paddingRight
    val viewHeight = view.height - view.paddingTop - view.paddingBottom
    if (viewWidth <= 0 || viewHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) return null
    val scale = minOf(viewWidth / imageWidth.toFloat(), viewHeight / imageHeight.toFloat())
    val width = imageWidth * scale
    val height = imageHeight * scale
    val left = view.paddingLeft + (viewWidth - width) / 2f
    val top = view.paddingTop + (viewHeight - height) / 2f
    return RectF(left, top, left + width, top + height)
}
