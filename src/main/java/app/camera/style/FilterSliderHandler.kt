package app.camera.style

import com.elrino.aisupercam.ui.camera.CameraActivity
import app.camera.filter.MirrorFilter as CustomFilter
import com.google.android.material.slider.Slider
import cameraui.ActivityCameraBinding as CameraBinding

/** Maps the filter slider's value onto the intensity of the current camera filter. */
class FilterSliderHandler(val activity: CameraActivity) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        val filter = (activity.binding as CameraBinding).cameraView.filter as CustomFilter
        // Slider 0 gives intensity 0.3, 50 gives 0.55, 100 gives 0.8. The current filter must be a
        // CustomFilter.
        filter.setIntensity(value / 100.0f * 0.5f + 0.3f)

    }
}
