/*
 * Runs one object-removal request: checks Y1_2.o() and the inputs, paints a mask of the chosen
 * segments, saves it, and sends image and mask to aiRepository.removeObject. Segments reach their
 * outlines through shapeId lookups in objectHistory, which loadSegmentsFromServer fills. Progress
 * and outcome go to errorLive as status strings through k, and every exit except a failed mask
 * save is also tracked with FeatureHelper.trackRemoveResult. On success the activity, if still
 * alive, applies the result on the main thread and the view model keeps the returned file.
 */
package app.erase

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.util.Size
import analytics.FeatureHelper
import com.elrino.aigenerate.network.response.ResponseState
import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import config.AdManagerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import metrics.AnalyticsSolutionTimer
import shape.PolygonShape
import shape.SegmentShape
import timing.EraseTiming
import util.HashUtils
import java.io.File
import java.lang.ref.WeakReference

internal suspend fun EraseViewModel.removeObjectPipeline(
        segments: ArrayList<SegmentShape>?,
        inputFilePath: String?,
        inputBitmap: Bitmap?,
        activity: GlowifyEraseActivity,
        activityRef: WeakReference<GlowifyEraseActivity>,
    ) {
        // Read once, so every tracking call below reports time from the same source.
        val eraseDurationSource = EraseTiming.durationSource
        // When this check fails, the timer is started and the failure is tracked as
        // "no_internet_connection" before returning.
        if (!Y1_2.o()) {
            AnalyticsSolutionTimer.shared.timer().start("generate_result_time_to_solution")
            AdManagerProvider.ensureInitialized()
            FeatureHelper.trackRemoveResult(
                duration = eraseDurationSource.tracker().elapsed(),
                status = "failed",
                errorType = "no_internet_connection",
                theme = segments?.firstOrNull()?.label,
            )
            errorLive.k("REMOVE_OBJECT_FAIL_BY_INTERNET")
            return
        }

        // After this check segments is non-null and non-empty, so the later segments.first() calls
        // cannot throw.
        if (inputFilePath == null || inputBitmap == null || segments.isNullOrEmpty()) {
            AdManagerProvider.ensureInitialized()
            FeatureHelper.trackRemoveResult(
                duration = eraseDurationSource.tracker().elapsed(),
                status = "failed",
                errorType = "inappropriate_result",
                theme = segments?.firstOrNull()?.label,
            )
            errorLive.k("REMOVE_OBJECT_FAIL")
            return
        }

        // Posted only once all inputs passed, just before the mask work and network call.
        errorLive.k("REMOVE_OBJECT_LOADING")

        // The mask is made the same size as the input bitmap, and that size is also sent with the
        // request.
        val width = inputBitmap.width
        val height = inputBitmap.height

        val removedPolygons = ArrayList<PolygonShape>()
        for (segment in segments) {
            // A segment whose shapeId is not in objectHistory adds nothing to the mask; if none
            // match, the mask stays all black.
            val polygon = objectHistory.firstOrNull { it.shapeId == segment.shapeId }
            if (polygon != null) {
                removedPolygons.add(polygon)
            }
        }

        // Mask: selected polygons in white on a black background
        val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // FILL_AND_STROKE paints the outline as well as the inside of each polygon in white.
        val paint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL_AND_STROKE
        }
        val canvas = android.graphics.Canvas(maskBitmap)
        // The black background marks every pixel outside the selected polygons.
        canvas.drawColor(Color.BLACK)
        for (polygon in removedPolygons) {
            canvas.drawPath(polygon.path, paint)
        }

        // The mask file name is built from the current time with the "maskFile_" prefix.
        val fileName = HashUtils.fileName(System.currentTimeMillis(), "maskFile_")
        // If saving returns null, REMOVE_OBJECT_FAIL is posted and no request is sent.
        val maskFile = FeatureHelper.saveObjectRemovalImage(
            source = maskBitmap,
            activity = activity,
            fileName = fileName,
        ) ?: run {
            errorLive.k("REMOVE_OBJECT_FAIL")
            return
        }

        val response = aiRepository.removeObject(
            imgFile = File(inputFilePath),
            maskFile = maskFile,
            size = Size(inputBitmap.width, inputBitmap.height),
        )

        when (response) {
            is ResponseState.Success -> {
                AdManagerProvider.ensureInitialized()
                FeatureHelper.trackRemoveResult(
                    duration = eraseDurationSource.tracker().elapsed(),
                    status = "success",
                    errorType = "",
                    theme = segments.first().label,
                )
                // Runs on the main thread through the weak reference, so it is skipped if the
                // activity is gone, and it runs before imageFile and resultPath are set below.
                withContext(Dispatchers.Main) {
                    activityRef.get()?.applyRemoveResult(this@removeObjectPipeline, activityRef)
                }

                // A null response.data leaves both imageFile and resultPath null.
                imageFile = (response.data as File?)?.let { File(it.absolutePath) }
                resultPath = (response.data as File?)?.absolutePath
                // Kept in the SavedStateHandle, so the value lasts through process recreation.
                savedStateHandle["key_download_photo_erase"] = false
                errorLive.k("REMOVE_OBJECT_SUCCESS")

                // Clears the reported flag in uiState for the new result.
                uiState.update { state -> state.withHasBeenReported(false) }
            }
            is ResponseState.Error -> {
                // As in loadSegmentsFromServer, code 9999 is tracked and posted as an internet
                // failure; any other code counts as "server_not_responding".
                if (response.code == 9999) {
                    AdManagerProvider.ensureInitialized()
                    FeatureHelper.trackRemoveResult(
                        duration = eraseDurationSource.tracker().elapsed(),
                        status = "failed",
                        errorType = "no_internet_connection",
                        theme = segments.first().label,
                    )
                    errorLive.k("REMOVE_OBJECT_FAIL_BY_INTERNET")
                } else {
                    AdManagerProvider.ensureInitialized()
                    FeatureHelper.trackRemoveResult(
                        duration = eraseDurationSource.tracker().elapsed(),
                        status = "failed",
                        errorType = "server_not_responding",
                        theme = segments.first().label,
                    )
                    errorLive.k("REMOVE_OBJECT_FAIL")
                }
            }
        }
    }
