package shape

import android.graphics.Bitmap

/**
 * One object found by the segment service: its class label, its box (the Shape bounds) and,
 * once cropped from the photo, its thumbnail. It shares its shapeId with the PolygonShape that
 * outlines it, and the erase list selects it by that id.
 */
class SegmentShape : Shape() {
    var label: String = ""
    var bitmap: Bitmap? = null

    val id: String get() = shapeId
    val name: String get() = label
    var isSelected: Boolean
        @JvmName("isSelectedObject") get() = selected
        @JvmName("setSelectedObject") set(value) { selected = value }
}
