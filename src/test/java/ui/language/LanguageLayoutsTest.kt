/*
 * Inflates the language screen and its row layout under the app theme and checks the views their
 * code looks up. A row passes LanguageViewHolder's checks. The screen layout makes the holder
 * throw IllegalArgumentException with a message naming the missing checkbox. The screen layout,
 * taken from LanguageLayout, must hold a RecyclerView, a next button, a FrameLayout ad container
 * and a ShimmerFrameLayout.
 */
package ui.language

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.language.layout.LanguageLayout
import com.elrino.aisupercam.R
import com.facebook.shimmer.ShimmerFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The views the language screen and its rows require (LanguageActivity.initViews, LanguageViewHolder). */
@RunWith(RobolectricTestRunner::class)
class LanguageLayoutsTest {
    /**
     * Wrapping the application in Theme_App lets theme attributes in these layouts resolve when
     * they are inflated.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App))

    @Test
    fun aRowHoldsWhatTheHolderRequiresAndOtherLayoutsAreRefused() {
        val row = inflater.inflate(R.layout.item_language, null)
        assertNotNull(LanguageViewHolder(row).root.findViewById(R.id.flagLanguageItem))
        val screen = inflater.inflate(R.layout.activity_language, null)
        // runCatching turns the constructor's throw into a value, so its type and message can be
        // checked.
        val error = runCatching { LanguageViewHolder(screen) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
        assertEquals("Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml", error!!.message)
    }

    @Test
    fun theScreenLayoutHoldsTheFourRequiredViews() {
        // LanguageLayout names the screen's layout; the last assertion pins activity_language's
        // resource id to a fixed value.
        val screen = inflater.inflate(LanguageLayout().layoutId, null)
        assertTrue(screen.findViewById<android.view.View>(R.id.recyclerViewLanguageList) is RecyclerView)
        assertNotNull(screen.findViewById(R.id.buttonLanguageNext))
        assertTrue(screen.findViewById<android.view.View>(R.id.nativeAdView) is FrameLayout)
        assertTrue(screen.findViewById<android.view.View>(R.id.shimmer_container_native) is ShimmerFrameLayout)
        assertEquals(0x7f0d0020, R.layout.activity_language)
    }
}
