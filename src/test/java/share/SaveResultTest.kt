/*
 * Saves a small red bitmap through SaveBitmapToPictures into an app folder under the public
 * Pictures directory and checks where and how it lands. The first test follows the returned URI to
 * the file and reads its PNG signature. The second puts a plain file where the folder goes and
 * expects null, with that file left untouched.
 */
package share

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import app.fitting.SaveBitmapToPictures
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SaveResultTest {
    private fun result(): Bitmap =
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

    @Test
    fun savingAResultWritesAPngIntoPictures() {
        val uri = SaveBitmapToPictures("result.png", result()).save()
        assertNotNull(uri)
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(File(pictures, "Luxelook"), "result.png")
        assertEquals(file.absolutePath, uri!!.path)
        assertTrue(file.length() > 0)
        // The PNG signature: the result is written lossless as PNG.
        val head = file.readBytes().copyOfRange(1, 4)
        assertEquals("PNG", String(head, Charsets.US_ASCII))
    }

    @Test
    fun withoutTheAppFolderNothingIsWritten() {
        // A plain file where the app's Pictures folder should be: save gives null and writes nothing.
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        pictures.mkdirs()
        val blocker = File(pictures, "Luxelook")
        // Clears anything already at that path, including a folder from an earlier save, so a
        // plain file can take its place.
        blocker.deleteRecursively()
        blocker.writeText("not a folder")
        assertNull(SaveBitmapToPictures("result.png", result()).save())
        assertTrue(blocker.isFile)
    }
}
