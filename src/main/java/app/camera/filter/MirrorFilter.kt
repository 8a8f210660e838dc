/*
 * Camera filter base that flips the preview texture horizontally when mirroring is off in
 * front-preview mode.
 */
package app.camera.filter

import android.opengl.Matrix
import app.state.AppState
import com.otaliastudios.cameraview.filter.BaseFilter

abstract class MirrorFilter : BaseFilter() {
    var mirrored = true
    abstract fun setIntensity(intensity: Float)

    override fun onPreDraw(timestamp: Long, transformMatrix: FloatArray) {
        if (!mirrored && AppState.bFrontPreviewMode) {
            Matrix.rotateM(transformMatrix, 0, 180f, 0f, 1f, 0f)
            // Combined with the rotation, x maps to 1 - x; for example, 0.25 becomes 0.75.
            Matrix.translateM(transformMatrix, 0, -1f, 0f, -1f)
        }
        super.onPreDraw(timestamp, transformMatrix)
    }
}
