/*
 * Asks aiRepository to detect objects in a file and turns each returned object into a SegmentShape
 * and a PolygonShape that share one id. The polygons replace objectHistory, which
 * removeObjectPipeline later searches by shapeId. The segments refill objectList, each cropped
 * from the current result bitmap when there is one. The outcome is reported as a status string on
 * statusLive.
 */
package app.erase

import android.graphics.Bitmap
import android.graphics.PointF
import com.elrino.aigenerate.network.response.ResponseState
import java.io.File
import shape.PolygonShape
import shape.SegmentShape

internal suspend fun EraseViewModel.loadSegmentsFromServer(file: File) {
        when (val response = aiRepository.getSegmentObject(file)) {
            is ResponseState.Success -> {
                val data = response.data
                // With null data the success status is still posted below, but both lists keep
                // their old contents.
                if (data != null) {
                    val segments = ArrayList<SegmentShape>()
                    val polygons = ArrayList<PolygonShape>()
                    data.data.forEach { responseData ->
                        val label = responseData.className
                        val segment = SegmentShape()
                        // One id is given to both the segment and its polygon, so a selected
                        // segment can later be matched to its outline in objectHistory.
                        val shapeId = System.nanoTime().toString()
                        segment.shapeId = shapeId
                        segment.label = label.orEmpty()
                        segment.left = responseData.xLeft.toFloat()
                        segment.top = responseData.yTop.toFloat()
                        segment.right = responseData.xRight.toFloat()
                        segment.bottom = responseData.yBottom.toFloat()

                        // The same point list is given to the segment and to its polygon.
                        val pointFS = ArrayList<PointF>(responseData.matrix.size)
                        for (matrix in responseData.matrix) {
                            pointFS.add(PointF(matrix.x.toFloat(), matrix.y.toFloat()))
                        }

                        segments.add(segment)
                        // index is the slot in the full segments list, read after the add, so the
                        // third segment gets 2; skipped crops below do not renumber it.
                        segment.index = segments.size - 1
                        segment.shape = pointFS
                        polygons.add(
                            PolygonShape(
                                shapeId,
                                responseData.xLeft.toFloat(),
                                responseData.yTop.toFloat(),
                                responseData.xRight.toFloat(),
                                responseData.yBottom.toFloat(),
                                pointFS
                            )
                        )
                    }

                    // Both lists are replaced, not merged, so a new detection drops all earlier
                    // shapes and crops.
                    objectHistory.clear()
                    objectHistory.addAll(polygons)
                    objectList.clear()

                    // Without a result bitmap, segments go into objectList with no bitmap set.
                    val bitmap = resultBitmapLive.value
                    if (bitmap != null) {
                        val croppedSegments = ArrayList<SegmentShape>()
                        for (segment in segments) {
                            // Edges are clamped into the bitmap and truncated to Int. With a
                            // 100x80 bitmap, left -5 and right 120 give startX 0 and width 100.
                            val startX = segment.left.toInt().coerceIn(0, bitmap.width)
                            val startY = segment.top.toInt().coerceIn(0, bitmap.height)
                            val width = segment.right.toInt().coerceAtMost(bitmap.width) - startX
                            val height = segment.bottom.toInt().coerceAtMost(bitmap.height) - startY
                            // A box wholly outside the bitmap ends up with no area, e.g. left 110
                            // and right 130 on width 100 give startX 100 and width 0, so that
                            // segment is dropped from objectList.
                            if (width <= 0 || height <= 0) continue
                            segment.bitmap = Bitmap.createBitmap(bitmap, startX, startY, width, height)
                            croppedSegments.add(segment)
                        }
                        objectList.addAll(croppedSegments)
                    } else {
                        objectList.addAll(segments)
                    }
                }
                // Posted for any Success, including one with null data.
                statusLive.postValue("DETECT_OBJECT_SUCCESS")
            }
            is ResponseState.Error -> {
                // Error code 9999 is the only case reported as an internet failure.
                if (response.code == 9999) {
                    statusLive.postValue("DETECT_OBJECT_FAIL_BY_INTERNET")
                } else {
                    statusLive.postValue("DETECT_OBJECT_FAIL")
                }
            }
            // No answer at all (null) leaves both lists and the status as they were.
            null -> Unit
        }
    }
