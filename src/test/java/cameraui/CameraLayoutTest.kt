/*
 * Inflates activity_camera through DataBindingUtil on a bare AppCompatActivity with the app theme.
 * It checks that the returned binding is the camera class registered on its root view, that the
 * bound views carry the expected ids, and the initial state of the filter slider and label.
 */
package cameraui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrino.aisupercam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraLayoutTest {

    @Test
    fun homeScreenLayoutBindsThroughTheCameraMapper() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // The theme is set before inflation so theme attributes used by the layout resolve.
        activity.setTheme(R.style.Theme_App)
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(activity, R.layout.activity_camera)

        // The generic binding returned must be the layout's generated ActivityCameraBinding.
        assertTrue(binding is ActivityCameraBinding)
        val camera = binding as ActivityCameraBinding
        // getBinding on the root returns this same instance, so the binding is tied to its root
        // view.
        assertSame(camera, DataBindingUtil.getBinding<ViewDataBinding>(camera.root))
        assertEquals(R.id.camera_view, camera.cameraView.id)
        assertEquals(R.id.img_capture_filter, camera.imgCaptureFilter.id)
        assertEquals(R.id.filter_recycler, camera.filterRecycler.id)
        assertEquals(R.id.option_recycler, camera.optionRecycler.id)
        assertEquals(R.id.size_recycler, camera.sizeRecycler.id)
        // the filter slider waits hidden until a filter is picked; its range is 0..100
        assertEquals(View.GONE, camera.slider.visibility)
        assertEquals(100f, camera.slider.valueTo)
        // With no filter picked, the label shows the "none" string.
        assertEquals(activity.getString(R.string.camera_filter_none), camera.filterLabel.text.toString())
    }
}
