/*
 * Checks that BeautyStyleLoader turns the JSON stored under "beauty_style" in BeautifyPrefs into
 * BeautifyItem lists for one style, and that BeautyStyleInitializer writes the bundled
 * default_style resource only in some cases. Each test writes its JSON into prefs.prefs and
 * commits it before calling load, because the loader reads the prefs and does not take the JSON as
 * an argument. The fake remote repository answers fetchSettings with fetchOk, which the
 * initializer test changes between runs.
 */
package app.beauty2

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import model.BeautifyItem
import model.BooleanParam
import model.IntParam
import model.StringParam
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.RemoteConfigRepository
import settings2.BeautifyPrefs

/**
 * The beauty style list: the loader reads the stored "beauty_style" JSON from the beautify prefs and
 * turns the items of the chosen style into options with typed params.
 */
@RunWith(RobolectricTestRunner::class)
class BeautyStyleLoaderTest {
    private lateinit var context: Context
    private lateinit var prefs: BeautifyPrefs
    /**
     * This is read on every fetchSettings call, so changing it between initialize calls changes
     * the answer the initializer gets.
     */
    private var fetchOk = false
    private val remote = object : RemoteConfigRepository {
        override suspend fun fetchSettings(): Boolean = fetchOk
    }

    @Before
    fun setUp() {
        // Robolectric gives each test a new application, so the prefs built on it start empty in
        // every test.
        context = RuntimeEnvironment.getApplication()
        prefs = BeautifyPrefs(context)
    }

    private fun load(styleName: String): List<BeautifyItem> {
        val loaded = mutableListOf<BeautifyItem>()
        runBlocking {
            // The third argument is the category that an empty thumbnail falls back to. The
            // collector appends each emitted batch, so several emissions are joined in order into
            // one list.
            BeautyStyleLoader(BeautyDependencies(prefs, Gson(), context, remote), styleName, "beauty_cat")
                .load(FlowCollector { loaded.addAll(it) })
        }
        return loaded
    }

    @Test
    fun chosenStyleItemsComeWithTypedParams() {
        prefs.prefs.edit().putString(
            "beauty_style",
            """{"styles":[
              {"category":"face","name":"Eyes","items":[
                {"param":"5","name":"Big","thumbnail":"eyes_big"},
                {"param":"1.5","name":"Soft","thumbnail":""}]},
              {"category":"face","name":"teeth","items":[{"param":"True","name":"White","thumbnail":"t"}]}
            ]}"""
        ).commit()

        val eyes = load("eyes")
        assertEquals(listOf("Big", "Soft"), eyes.map { it.name })
        // "5" becomes IntParam(5). "1.5" is not kept as a number but becomes StringParam, and
        // "True" for teeth becomes BooleanParam(true).
        assertEquals(IntParam(5), eyes[0].param)
        assertEquals(StringParam("1.5"), eyes[1].param)
        // An empty thumbnail falls back to the category given to the loader.
        assertEquals("beauty_cat", eyes[1].thumbnail)
        // Eyes items are not flagged as lipstick; lipsItemsAreMarkedLipstick shows that items of
        // the lips style are.
        assertEquals(false, eyes[0].isLipstick)
        assertEquals(listOf<Any>(BooleanParam(true)), load("teeth").map { it.param })
        // Style names are compared lowercased, so an upper-case choice matches nothing.
        assertEquals(emptyList<BeautifyItem>(), load("Eyes"))
    }

    @Test
    fun lipsItemsAreMarkedLipstick() {
        prefs.prefs.edit().putString(
            "beauty_style",
            """{"styles":[{"category":"face","name":"Lips","items":[{"param":"#ff0000","name":"Red","thumbnail":"r"}]}]}"""
        ).commit()
        val lips = load("lips")
        assertEquals(StringParam("#ff0000"), lips.single().param)
        assertEquals(true, lips.single().isLipstick)
    }

    @Test
    fun initializerStoresTheBundledStyleOnlyWhenNoneIsStoredAndTheFetchFails() {
        val deps = BeautyDependencies(prefs, Gson(), context, remote)
        fetchOk = true
        runBlocking { BeautyStyleInitializer(deps).initialize() }
        // While the fetch reports success, the initializer leaves the key unset, so reading it
        // with the default "" gives "".
        assertEquals("", prefs.prefs.getString("beauty_style", ""))
        fetchOk = false
        runBlocking { BeautyStyleInitializer(deps).initialize() }
        // The expected value is the whole raw resource read as text, so the stored string must
        // equal it exactly.
        val bundled = context.resources.openRawResource(R.raw.default_style).bufferedReader().use { it.readText() }
        assertEquals(bundled, prefs.prefs.getString("beauty_style", ""))
        // A stored value counts as present even when its styles are null, and it is kept when the
        // fetch fails again.
        prefs.prefs.edit().putString("beauty_style", "{\"styles\":null}").commit()
        runBlocking { BeautyStyleInitializer(deps).initialize() }
        assertEquals("{\"styles\":null}", prefs.prefs.getString("beauty_style", ""))
    }
}
