/*
 * Reacts to camera events. A zoom change moves the zoom-list highlight to one of three positions.
 * A taken picture is written to a JPEG in the cache directory, and a CameraEventCallback of kind 3
 * receives the file. The other overrides only call the base class or do nothing.
 */
package app.camera.style

import android.graphics.PointF
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import java.io.File

/** Camera events of the camera screen: zoom changes and taken pictures. */
class CameraStateListener(val activity: CameraActivity) : CameraListener() {

    override fun onZoomChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
        super.onZoomChanged(newValue, bounds, fingers)
        // Buckets the zoom value: 0.3 gives 0, 0.5 gives 1, and 1.0 or more gives 2. A picked
        // ratio of 2 sets 0.5 in CameraCallbackHandler.
        val newPos = when {
            newValue < 0.5f -> 0
            newValue < 1.0f -> 1
            else -> 2
        }
        val dialog = activity.settingsViewModel

        val old = dialog.selectedPosition
        dialog.selectedPosition = newPos
        dialog.notifyItemChanged(old)
        dialog.notifyItemChanged(newPos)
    }
    override fun onCameraError(exception: CameraException) {
        super.onCameraError(exception)
    }
    override fun onCameraOpened(options: CameraOptions) {

    }
    override fun onExposureCorrectionChanged(newValue: Float, bounds: FloatArray, fingers: Array<PointF>?) {
        super.onExposureCorrectionChanged(newValue, bounds, fingers)
    }
    override fun onPictureTaken(result: PictureResult) {
        super.onPictureTaken(result)
        val dir = activity.cacheDir
        val name = System.currentTimeMillis()

        // The millisecond timestamp keeps names distinct unless two pictures arrive in the same
        // millisecond.
        val file = File(dir, "captured_photo_camera_$name.jpg")
        result.toFile(file, CameraEventCallback(activity, 3))

    }
    override fun onVideoTaken(result: VideoResult) {
        super.onVideoTaken(result)
    }
    }
