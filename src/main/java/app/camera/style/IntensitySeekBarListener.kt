package app.camera.style

import android.widget.SeekBar
import app.camera.filter.MirrorFilter as CustomFilter
import cameraui.ActivityCameraBinding as CameraBinding
import com.elrino.aisupercam.ui.camera.CameraActivity

/** Maps the intensity seek bar onto the current camera filter, as the filter slider does (0..100 to 0.3..0.8). */
class IntensitySeekBarListener(val activity: CameraActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val filter = (activity.binding as CameraBinding).cameraView.filter as? CustomFilter ?: return
        filter.setIntensity(progress / 100.0f * 0.5f + 0.3f)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
