/*
 * Checks LottieTextBindingImpl against the saving-image dialog layout: that it maps the layout's
 * views, that it takes over the root's tag, and how its pending-bindings flag changes. The layout
 * is inflated without being attached. That lets the second test control when the root joins a
 * window and show that the rebind posted by invalidateAll runs only after that.
 */
package ui.binding

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.elrino.aisupercam.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutTest {
    /**
     * attachToRoot is false, so the root is never added to parent here; a null parent falls back
     * to the application context.
     */
    private fun inflateSavingImage(parent: FrameLayout? = null) =
        LayoutInflater.from(parent?.context ?: RuntimeEnvironment.getApplication())
            .inflate(R.layout.vsl_remove_object_layout_dialog_saving_image, parent, false)

    @Test
    fun bindingMapsTheViewsOfItsLayoutByTagAndId() {
        val root = inflateSavingImage()
        val binding = LottieTextBindingImpl(root)
        assertSame(root, binding.root)
        assertSame(root, binding.frameLayout)
        assertSame(root.findViewById(R.id.lottie_view), binding.animationView)
        assertSame(root.findViewById(R.id.tv_content), binding.textView)
        // the layout tag is consumed and the root carries the binding instead
        assertNull(root.tag)
        assertSame(binding, DataBindingUtil.getBinding(root))
    }

    @Test
    fun invalidatedBindingStaysPendingUntilItsBindingsRun() {
        // The content frame of a set-up activity is a parent attached to a window, which the
        // addView call below relies on.
        val content = Robolectric.buildActivity(Activity::class.java).setup().get()
            .findViewById<FrameLayout>(android.R.id.content)
        val root = inflateSavingImage(content)
        val binding = LottieTextBindingImpl(root)
        // A new binding starts out pending until executePendingBindings runs it.
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())

        binding.invalidateAll()
        assertTrue(binding.hasPendingBindings())
        // the rebind posted by invalidateAll waits for the root to be on screen
        ShadowLooper.idleMainLooper()
        assertTrue(binding.hasPendingBindings())
        content.addView(root)
        ShadowLooper.idleMainLooper()
        assertFalse(binding.hasPendingBindings())
    }
}
