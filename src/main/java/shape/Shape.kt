/*
 * Common mutable shape state: random UUID id, selection flag and bounding-box edges.
 */
package shape

import java.util.UUID

abstract class Shape() {
    var shapeId: String = UUID.randomUUID().toString()
    var selected: Boolean = false
    var left = 0.0f
    var top = 0.0f
    var right = 0.0f
    var bottom = 0.0f
}
