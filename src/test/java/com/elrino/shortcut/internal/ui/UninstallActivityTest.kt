/*
 * Opens the uninstall survey under Robolectric with only ShortCutModule's Koin module and drives
 * its Compose content through the semantics tree. setUp points the three UninstallCallbacks hooks
 * at lambdas that append a word to navigations, and tearDown sets them back to null and stops
 * Koin, so no hook outlives a test. nodes finds the Compose root in the view hierarchy and
 * flattens its semantics tree; texts and click are built on it. One test checks the shown strings
 * and the navigation each choice records; the other checks that the stored language code sets the
 * activity's locale and the default one.
 */
package com.elrino.shortcut.internal.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.prefs2.AppPrefs
import com.elrino.shortcut.di.ShortCutModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.ksp.generated.getModule
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uninstallhooks.UninstallCallbacks
import java.util.Locale

/** The uninstall survey opened from the launcher shortcut: its reasons and buttons lead to the bound navigations. */
@RunWith(RobolectricTestRunner::class)
class UninstallActivityTest {
    /**
     * Holds one word per hook call in call order, so the final assertion checks both which hook
     * ran and the sequence.
     */
    private val navigations = mutableListOf<String>()

    @Before
    fun setUp() {
        stopKoin() // the App has started Koin with its own modules
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(ShortCutModule().getModule())
        }
        UninstallCallbacks.navigateToHome = { navigations += "home" }
        UninstallCallbacks.navigateToSetting = { navigations += "setting" }
        UninstallCallbacks.onUninstall = { navigations += "uninstall" }
    }

    @After
    fun tearDown() {
        stopKoin()
        beautymodule.BeautyModule.initialized = false // the next App start starts Koin again
        UninstallCallbacks.navigateToHome = null
        UninstallCallbacks.navigateToSetting = null
        UninstallCallbacks.onUninstall = null
    }

    private fun nodes(activity: UninstallActivity): List<SemanticsNode> {
        // Depth-first search for the first view that implements ViewRootForTest, the Compose host
        // that exposes a semantics owner.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        // The unmerged tree keeps each node's own text and click action instead of folding
        // children into their parents.
        walk(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun texts(activity: UninstallActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(activity: UninstallActivity, label: String) {
        // The first node whose text equals the label exactly; first throws if the label is not
        // shown.
        var target: SemanticsNode? = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        // A text node often carries no click action itself; the handler sits on an enclosing row
        // or button, so climb parents until one has OnClick.
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the recomposition and any posts the click caused before the next lookup or
        // assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSurveyShowsItsReasonsAndEachChoiceTakesItsNavigation() {
        val activity = Robolectric.buildActivity(UninstallActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf(
            "Wait! Don't leave yet", "I want to change the settings", "I don't know how to use it",
            "Keep the app", "Uninstall anyway",
        )))

        click(activity, "I want to change the settings")
        click(activity, "I don't know how to use it")
        click(activity, "Keep the app")
        click(activity, "Uninstall anyway")
        // The settings reason leads to the settings hook, the "don't know how" reason and Keep
        // both go home, and Uninstall anyway calls onUninstall.
        assertEquals(listOf("setting", "home", "home", "uninstall"), navigations)
    }

    @Test
    fun theSurveyIsShownInTheStoredLanguage() {
        val before = Locale.getDefault()
        // The code is stored as a language tag; the activity is expected to apply it as language
        // pt, region BR.
        AppPrefs.instance!!.languageCode = "pt-BR"
        try {
            val activity = Robolectric.buildActivity(UninstallActivity::class.java).setup().get()

            assertEquals(Locale("pt", "BR"), activity.resources.configuration.locales[0])
            // The activity also changes the JVM-wide default locale, which is why the finally
            // block restores the saved one for later tests.
            assertEquals(Locale("pt", "BR"), Locale.getDefault())
        } finally {
            Locale.setDefault(before)
        }
    }
}
