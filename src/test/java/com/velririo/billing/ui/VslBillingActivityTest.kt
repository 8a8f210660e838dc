package com.velririo.billing.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.billing.BillingManager
import app.billing.PurchaseItem
import app.config8.AppStartManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The paywall: products and prices from BillingManager, a purchase that stays unpaid, and where closing goes. */
@RunWith(RobolectricTestRunner::class)
class VslBillingActivityTest {
    private val routes = mutableListOf<String>()
    private val started = mutableListOf<Bundle?>()

    @Before
    fun products() {
        BillingManager.instance = null
        BillingManager.getInstance().initBilling(
            RuntimeEnvironment.getApplication(), listOf(PurchaseItem("premium_lifetime", 1), PurchaseItem("premium_weekly", 2))
        )
        AppStartManager.callback = { _: android.content.Context, extras: android.os.Bundle? -> started += extras }
    }

    @After
    fun reset() {
        AppStartManager.listener = null
        AppStartManager.callback = null
    }

    private fun open(source: String): VslBillingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VslBillingActivity::class.java).putExtra("source", source)
        val activity = Robolectric.buildActivity(VslBillingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun nodes(activity: VslBillingActivity): List<SemanticsNode> {
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        walk(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun texts(activity: VslBillingActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(activity: VslBillingActivity, label: String) {
        val node = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        // A text sits inside its button: the click action is on the nearest clickable ancestor.
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheProductsWithTheirPrices() {
        val activity = open("home")
        val shown = texts(activity)
        val manager = BillingManager.getInstance()
        assertTrue(shown.containsAll(listOf("premium_lifetime", "premium_weekly")))
        assertTrue(shown.contains("${manager.getPrice(1, "premium_lifetime")}/lifetime"))
        assertTrue(shown.contains("${manager.getPrice(2, "premium_weekly")}/period"))
        assertTrue(shown.containsAll(listOf("Go Premium", "• No ads", "Continue")))
    }

    @Test
    fun aPurchaseAttemptLeavesTheUserUnpaid() {
        val activity = open("home")
        click(activity, "Continue")
        assertEquals("Request Canceled", ShadowToast.getTextOfLatestToast())
        assertFalse(BillingManager.getInstance().isPurchased)
        assertFalse(BillingManager.getInstance().isPremium)
        // Still unpaid, the paywall stays open; the other product fares no better.
        assertFalse(activity.isFinishing)
        click(activity, "premium_weekly")
        click(activity, "Continue")
        assertFalse(BillingManager.getInstance().isPurchased)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun closingFromHomeOnlyFinishes() {
        val activity = open("home")
        AppStartManager.listener = { routes += it }
        click(activity, "Close")
        assertTrue(activity.isFinishing)
        assertTrue(routes.isEmpty() && started.isEmpty())
    }

    @Test
    fun closingFromTheSplashAdGoesOnToTheSplashsNextStep() {
        AppStartManager.listener = { routes += it }
        val activity = open("splash_inter")
        click(activity, "Close")
        assertEquals(listOf(""), routes)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingFromTheLanguageAndOldUserRoutesHandsTheRouteToTheSplash() {
        AppStartManager.listener = { routes += it }
        open("inter_lfo").onBackPressedDispatcher.onBackPressed()
        open("after_inter_old").let { click(it, "Close") }
        assertEquals(listOf("inter_lfo", "after_inter_old"), routes)
        assertTrue(started.isEmpty())
    }

    @Test
    fun withNoSplashListeningTheRoutesStartTheMainFlow() {
        click(open("after_inter_old"), "Close")
        assertEquals(1, started.size)
    }

    @Test
    fun closingAfterOnboardingStartsTheMainFlowWithTheLanguage() {
        val activity = open("after_onboarding")
        click(activity, "Close")
        assertEquals(1, started.size)
        assertEquals("en", started[0]!!.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
        assertNull(routes.firstOrNull())
        assertTrue(activity.isFinishing)
    }
}
