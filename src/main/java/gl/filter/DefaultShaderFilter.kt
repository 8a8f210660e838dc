/*
 * A mirror-capable camera filter that always uses the default fragment shader and ignores
 * intensity changes.
 */
package gl.filter

import app.camera.filter.MirrorFilter
import com.otaliastudios.cameraview.filter.BaseFilter
import shareprefs.SharePrefHolder as AppPrefs

class DefaultShaderFilter : MirrorFilter() {
    // The default shader has no intensity to adjust.
    override fun setIntensity(intensity: Float) {
    }

    override fun getFragmentShader(): String {
        return createDefaultFragmentShader()
    }
    override fun onCopy(): BaseFilter {
        // A copy takes its mirroring from the stored preference, not from this instance.
        return DefaultShaderFilter().apply { mirrored = AppPrefs.vslSharePref.isMirrorMode() }
    }
}
