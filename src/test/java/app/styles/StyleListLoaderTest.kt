/*
 * Exercises StyleListLoader directly with a ClothesPrefs, a ConvertExt and a StyleMapper,
 * gathering every list it emits. With no stored "styles_gen" text the bundled list loads. Stored
 * JSON replaces it, and text that does not parse still yields exactly one emission, an empty list.
 */
package app.styles

import app.navigation2.EditClothesLauncher
import app.prefs3.ClothesPrefs
import com.elrino.aisupercam.App
import convert.ConvertExt
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import mapping.StyleMapper
import model.BeautyItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The hair/outfit edit screen's style list: from the stored "styles_gen" text, else the bundled one. */
@RunWith(RobolectricTestRunner::class)
class StyleListLoaderTest {
    private val app: App = RuntimeEnvironment.getApplication() as App
    private lateinit var prefs: ClothesPrefs

    @Before
    fun setUp() {
        EditClothesLauncher.application = app
        // A new ClothesPrefs per test reads the file on which the second test commits its stored
        // text.
        prefs = ClothesPrefs(app)
    }

    private fun load(): List<List<BeautyItem>> {
        val emitted = mutableListOf<List<BeautyItem>>()
        // The collector appends each emitted list, and runBlocking returns only after load
        // finishes, so the list is complete when read.
        runBlocking { StyleListLoader(StyleDeps(prefs, ConvertExt(), StyleMapper())).load(FlowCollector { emitted.add(it) }) }
        return emitted
    }

    @Test
    fun withNothingStoredTheBundledListLoadsWithIdsRunningAcrossGroups() {
        val emitted = load()
        // The loader emits once, not an initial list followed by an update.
        assertEquals(1, emitted.size)
        val items = emitted.single()
        assertEquals(listOf("Hair", "Top"), items.map { it.tag })
        assertEquals(listOf("1", "2", "3"), items[0].styles.map { it.id })
        // Ids run on across groups instead of restarting: three Hair styles take 1 to 3 and the
        // two Top styles take 4 and 5.
        assertEquals(listOf("4", "5"), items[1].styles.map { it.id })
        assertEquals("Short bob", items[0].styles[0].name)
    }

    @Test
    fun aStoredListWinsAndUnparseableTextGivesAnEmptyList() {
        // commit() writes synchronously, so the loader started next reads this text.
        prefs.prefs.edit().putString("styles_gen",
            """{"groups":[{"name":"Outfit","styles":[{"title":"Coat","path":"coat.png"}]}]}""").commit()
        val items = load().single()
        assertEquals(listOf("Outfit"), items.map { it.tag })
        // The group's "name" becomes the tag, and a style's "path" is carried over unchanged.
        assertEquals("coat.png", items[0].styles.single().path)

        prefs.prefs.edit().putString("styles_gen", "not json").commit()
        // single() still holds, so bad text gives one empty list rather than an exception or no
        // emission.
        assertTrue(load().single().isEmpty())
    }
}
