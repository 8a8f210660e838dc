package aiscreens

import aiservice.StubAiServer
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import com.elrino.aigenerate.AiServiceConfig
import com.zallalio.beauty_full.common.enhance.internal.ui.screen.edit.EnhanceEditActivity
import com.zallalio.beauty_full.common.expand.internal.ui.screen.edit.ExpandEditActivity
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ProbeTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun photo(): File = File(app.cacheDir, "p.png").also { f ->
        val b = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
    }

    private fun <T : android.app.Activity> probe(cls: Class<T>, key: String) {
        val server = StubAiServer.start()
        AiServiceConfig.baseUrl = server.baseUrl()
        try {
            val a = Robolectric.buildActivity(cls, Intent(app, cls).putExtra(key, photo().path)).setup().get()
            idle(3000)
            println("PROBE ${cls.simpleName} opened finishing=${a.isFinishing}")
        } catch (e: Throwable) {
            println("PROBE ${cls.simpleName} failed"); e.printStackTrace(System.out)
        } finally { server.close() }
    }

    @Test fun erase() = probe(GlowifyEraseActivity::class.java, "key_bundle_path_image_origin")
    @Test fun enhance() = probe(EnhanceEditActivity::class.java, "KEY_BUNDLE_PATH_IMAGE_ORIGIN")
    @Test fun expand() = probe(ExpandEditActivity::class.java, "KEY_BUNDLE_PATH_IMAGE_ORIGIN")
}
