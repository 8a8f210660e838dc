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

    /** The object's place in the detected list; -1 is no object. */
    var index: Int = -1
    /** The object's outline (its polygon, in photo pixels). */
    var shape: List<android.graphics.PointF> = emptyList()
    /** Whether the row holds a detected object (a removable one). */
    var isItemContainsObject: Boolean = true
    /** The style the result is tracked with: the object's label. */
    val style: String get() = label
}
