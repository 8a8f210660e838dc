package shape

import android.graphics.PointF
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the erase mask rests on: a polygon's closed outline, its box, and the shared id. */
@RunWith(RobolectricTestRunner::class)
class SegmentShapeTest {
    @Test
    fun polygonKeepsTheGivenIdAndBoundsAndOutlinesItsPoints() {
        val points = arrayListOf(PointF(1f, 1f), PointF(9f, 1f), PointF(9f, 7f))
        val polygon = PolygonShape("42", 0f, 0f, 10f, 8f, points)
        assertEquals("42", polygon.shapeId)
        // rect mirrors the bounds passed in, not the points' box.
        assertEquals(RectF(0f, 0f, 10f, 8f), polygon.rect)
        val outline = RectF()
        polygon.path.computeBounds(outline, true)
        assertEquals(RectF(1f, 1f, 9f, 7f), outline)
    }

    @Test
    fun aSegmentIsSelectedByItsIdWhichItSharesWithItsPolygon() {
        val segment = SegmentShape().apply { shapeId = "7"; label = "cup" }
        val polygon = PolygonShape(segment.shapeId, 0f, 0f, 1f, 1f, arrayListOf())
        assertEquals(polygon.shapeId, segment.id)
        assertEquals("cup", segment.name)
        assertFalse(segment.isSelected)
        segment.isSelected = true
        assertTrue(segment.selected)
        // Every new shape starts with its own random id.
        assertTrue(SegmentShape().shapeId != SegmentShape().shapeId)
    }
}
