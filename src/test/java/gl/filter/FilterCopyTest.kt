/*
 * Checks that copy() of DefaultShaderFilter and ShaderAlphaFilter gives MirrorFilter instances
 * whose mirrored flag follows the stored is_mirror_mode preference, which is true while nothing is
 * stored.
 */
package gl.filter

import app.camera.filter.MirrorFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shareprefs.SharePrefHolder

@RunWith(RobolectricTestRunner::class)
class FilterCopyTest {

    @Test
    fun copiesTakeTheStoredMirrorModeWhichIsOnUntilStoredOtherwise() {
        assertTrue((DefaultShaderFilter().copy() as MirrorFilter).mirrored)

        // commit writes synchronously, so filters copied after this line read false.
        SharePrefHolder.vslSharePref.prefs.edit().putBoolean("is_mirror_mode", false).commit()
        val plain = DefaultShaderFilter().copy() as MirrorFilter
        val toned = ShaderAlphaFilter("", 0.4f).copy() as ShaderAlphaFilter
        assertEquals(false, plain.mirrored)
        assertEquals(false, toned.mirrored)
        // an empty shader source falls back to the default fragment shader
        assertEquals(DefaultShaderFilter().fragmentShader, toned.fragmentShader)
    }
}
