/*
 * Tests the fitting screens' BaseActivity through FittingScreen, which records each hook as it
 * runs. start writes or removes KEY_LANGUAGE_CODE in the "fitting_preferences" file before the
 * activity is built. The tests expect the locale to follow that value, with English when it is
 * absent. They also expect the binding to be usable from the first hook and the hooks to run in
 * the order data, observers, views, listeners.
 */
package app.base.ui

import android.content.Context
import com.elrino.aisupercam.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The fitting screens' base: saved language, binding set before the hooks, hooks in order. */
@RunWith(RobolectricTestRunner::class)
class FittingBaseActivityTest {

    /**
     * The class uses a real data-binding layout of the app, because the base needs a layout that
     * can be bound.
     */
    class FittingScreen : BaseActivity<androidx.databinding.ViewDataBinding>() {
        val hooks = mutableListOf<String>()
        var boundBeforeHooks = false
        override fun getLayoutId() = R.layout.layout_item_zoom_ratio
        override fun initData() {
            // runCatching records whether binding.root can be read without throwing, here in the
            // first hook to run.
            boundBeforeHooks = runCatching { binding.root }.isSuccess
            hooks += "data"
        }
        override fun initObservers() { hooks += "observers" }
        override fun initViews() { hooks += "views" }
        override fun initListeners() { hooks += "listeners" }
    }

    private fun start(language: String?): FittingScreen {
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("fitting_preferences", Context.MODE_PRIVATE).edit()
        // A null language removes the key, so the default locale is tested.
        if (language == null) prefs.remove("KEY_LANGUAGE_CODE") else prefs.putString("KEY_LANGUAGE_CODE", language)
        prefs.commit()
        return Robolectric.buildActivity(FittingScreen::class.java).setup().get()
    }

    @Test
    fun savedLanguageAndHookOrder() {
        val screen = start("pt-BR")
        val locale = screen.resources.configuration.locales[0]
        assertEquals("pt", locale.language)
        assertEquals("BR", locale.country)
        assertNotNull(screen.binding.root)
        assertEquals(true, screen.boundBeforeHooks)
        assertEquals(listOf("data", "observers", "views", "listeners"), screen.hooks)
    }

    @Test
    fun englishWhenNoLanguageSaved() {
        // With no saved code, the language is expected to be "en".
        assertEquals("en", start(null).resources.configuration.locales[0].language)
    }
}
