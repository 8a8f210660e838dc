/*
 * Builds a closed polygon Path from a list of points, together with a RectF and the inherited
 * bounds. The bounds are the given left, top, right and bottom; they are not computed from the
 * points. The given id replaces Shape's random UUID.
 */
package shape

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

class PolygonShape(
    id: String,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    coordinates: ArrayList<PointF>
) : Shape() {
    val path: Path = Path()
    val rect: RectF = RectF()

    init {
        shapeId = id
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
        rect.left = left
        rect.top = top
        rect.right = right
        rect.bottom = bottom

        path.reset()

        // The first point starts the contour and each later one adds a straight edge; close joins
        // back to the first. An empty list leaves the path empty.
        coordinates.forEachIndexed { index, pointF ->
            if (index == 0) {
                path.moveTo(pointF.x, pointF.y)
            } else {
                path.lineTo(pointF.x, pointF.y)
            }
        }
        path.close()
    }
}
