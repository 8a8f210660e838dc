package com.elrino.aisupercam.ui.pickphoto

import analytics.ImageStore
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import com.zallalio.beauty_full.internal.ui.activity.all_feature.AllFeatureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** A photo picked on the home picker is handed on to the feature hub, as a taken one is. */
@RunWith(RobolectricTestRunner::class)
class PickPhotoNextTest {
    @Test
    fun aPickedPhotoOpensTheFeatureHubWithIt() {
        val picker = Robolectric.buildActivity(PickPhotoActivity::class.java).setup().get()
        val photo = File(picker.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // What a tap on a photo cell of the picker's grid calls.
        picker.onPhotoSelected(photo.path, "IMAGE_FROM_GALLERY")
        var next: Intent? = null
        repeat(10) { if (next == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); next = shadowOf(picker).nextStartedActivity } }
        assertEquals(AllFeatureActivity::class.java.name, next!!.component!!.className)
        assertEquals(photo.path, ImageStore.getOriginalImage().first)
        assertTrue(picker.isFinishing)
    }
}
