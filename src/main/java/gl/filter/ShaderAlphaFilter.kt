/*
 * A camera filter that renders a given fragment shader, falling back to the default shader when
 * the string is empty, and writes its alpha into the shader's uAlpha uniform before each frame.
 * The uniform location is looked up in onCreate, so onPreDraw relies on onCreate having run for
 * the current program.
 */
package gl.filter

import android.opengl.GLES20
import app.camera.filter.MirrorFilter
import com.otaliastudios.cameraview.filter.BaseFilter
import shareprefs.SharePrefHolder as AppPrefs

class ShaderAlphaFilter(private val fragmentShader: String, var alpha: Float) : MirrorFilter() {
    /**
     * This stays -1 until onCreate resolves it, and GL ignores uniform writes to location -1.
     */
    private var alphaLocation = -1

    override fun setIntensity(intensity: Float) {
        alpha = intensity
    }
    override fun getFragmentShader(): String {
        val shaderSourceTemp = if (fragmentShader.isEmpty()) {
            createDefaultFragmentShader()
        } else {
            fragmentShader
        }
        return shaderSourceTemp
    }

    override fun onCopy(): BaseFilter {
        return ShaderAlphaFilter(fragmentShader, alpha).apply {
            mirrored = AppPrefs.vslSharePref.isMirrorMode()
            alpha = this@ShaderAlphaFilter.alpha
        }
    }

    override fun onCreate(program: Int) {
        super.onCreate(program)
        this.alphaLocation = GLES20.glGetUniformLocation(program, "uAlpha")
    }

    override fun onPreDraw(timestamp: Long, transformMatrix: FloatArray) {
        super.onPreDraw(timestamp, transformMatrix)
        GLES20.glUniform1f(alphaLocation, alpha)
    }
}
