/*
 * Robolectric tests of VslBillingActivity, the paywall, driven through its Compose semantics tree.
 * Before each test the BillingManager singleton is rebuilt and initialised with PremiumViewModel's
 * purchase items, and AppStartManager.callback is replaced with a recorder. Each test opens the
 * activity with a "source" extra and reads or clicks nodes through the helpers nodes, texts and
 * click. Every step idles the main looper so that coroutines, toasts and finish have taken effect
 * before the asserts run. The close tests compare what reaches the listener and the callback for
 * each source. After each test both hooks and the singleton are cleared.
 */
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
import app.config8.AppStartManager
import app.premium.PremiumViewModel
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The paywall: the config's plans with BillingManager's prices, a purchase that stays unpaid, and where closing goes. */
@RunWith(RobolectricTestRunner::class)
class VslBillingActivityTest {
    /**
     * Routes given to AppStartManager.listener, in call order; only tests that install the
     * listener add to it.
     */
    private val routes = mutableListOf<String>()
    /**
     * Extras bundles given to AppStartManager.callback, one for each main-flow start; the callback
     * is installed for every test in products.
     */
    private val started = mutableListOf<Bundle?>()

    @Before
    fun products() {
        // Billing as the App starts it, with the paywall config's packages (an earlier test may have changed the manager).
        BillingManager.instance = null
        // The prices the first test expects come from this call; the no-details test undoes it by
        // clearing the instance again and setting only purchaseItems.
        BillingManager.getInstance().initBilling(RuntimeEnvironment.getApplication(), PremiumViewModel.purchaseItems(RuntimeEnvironment.getApplication()))
        // Records the extras instead of starting anything, so a close that would start the main
        // flow adds one entry to started.
        AppStartManager.callback = { _: android.content.Context, extras: android.os.Bundle? -> started += extras }
    }

    @After
    fun reset() {
        // Tests that never set the listener depend on it being null here, since a close with no
        // listener goes to the callback instead.
        AppStartManager.listener = null
        AppStartManager.callback = null
        BillingManager.instance = null
    }

    /**
     * setup runs create, start and resume; idling afterwards lets the first composition and any
     * posted work finish before the caller inspects the screen.
     */
    private fun open(source: String): VslBillingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), VslBillingActivity::class.java).putExtra("source", source)
        val activity = Robolectric.buildActivity(VslBillingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Flattens the unmerged semantics tree depth first, parent before children; unmerged means a
     * button's label is its own child node.
     */
    private fun nodes(activity: VslBillingActivity): List<SemanticsNode> {
        // Searches the view hierarchy depth first for the Compose host; the !! below fails the
        // test if the window has none.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { all += node; node.children.forEach(::walk) }
        walk(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    /**
     * One string for each AnnotatedString under Text; nodes without Text add nothing, so the list
     * can repeat values but never holds null.
     */
    private fun texts(activity: VslBillingActivity) =
        nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(activity: VslBillingActivity, label: String) {
        // Matches a description that contains label or a text that equals it exactly; first throws
        // when nothing matches, which fails the test.
        val node = nodes(activity).first { n ->
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
                n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
        }
        // A text sits inside its button: the click action is on the nearest clickable ancestor.
        var target: SemanticsNode? = node
        // If no ancestor has OnClick, target ends as null and the !! below fails.
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        // The handler runs synchronously here; the idle that follows lets its launched work,
        // toasts and finish land.
        target!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheConfigsPlansWithTheirPrices() {
        val activity = open("home")
        val shown = texts(activity)
        val manager = BillingManager.getInstance()
        // The five plan labels from the paywall config must all be on screen.
        assertTrue(shown.containsAll(listOf("weekly", "monthly", "quarterly", "yearly", "lifetime")))
        // Price labels are getPrice plus a suffix: the one-time lifetime plan (type 1) ends in
        // /lifetime, and the yearly subscription (type 2) ends in /period.
        assertTrue(shown.contains("${manager.getPrice(1, "lifetime")}/lifetime"))
        assertTrue(shown.contains("${manager.getPrice(2, "yearly")}/period"))
        assertTrue(shown.containsAll(listOf("Go Premium", "• No ads", "Continue")))
    }

    @Test
    fun continueBuysThePickedPlanAndTheUserStaysUnpaid() {
        val activity = open("home")
        val manager = BillingManager.getInstance()
        // The first plan is picked: a subscription, bought through its purchase action and cancelled by the store.
        click(activity, "Continue")
        // The cancel toast shows that the purchase request went out and came back without payment.
        assertEquals("Request Canceled", ShadowToast.getTextOfLatestToast())
        // skuId and currentPurchaseType describe the last attempt: weekly as type 2 here, lifetime
        // as type 1 below.
        assertEquals("weekly" to 2, manager.skuId to manager.currentPurchaseType)
        assertFalse(manager.isPurchased || manager.isPremium)
        // Still unpaid, the paywall stays open; the one-time product fares no better.
        assertFalse(activity.isFinishing)
        // Picking the lifetime row changes the selection, so the next Continue tries the one-time
        // product.
        click(activity, "lifetime")
        click(activity, "Continue")
        assertEquals("lifetime" to 1, manager.skuId to manager.currentPurchaseType)
        assertFalse(manager.isPurchased || manager.isPremium)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withNoProductDetailsYetContinueStopsAtBillingsInitError() {
        // A fresh manager that has the item list but never ran initBilling, so it has no product
        // details to show or to buy.
        BillingManager.instance = null
        BillingManager.getInstance().purchaseItems = PremiumViewModel.purchaseItems(RuntimeEnvironment.getApplication())
        val activity = open("home")
        assertFalse(texts(activity).contains("weekly"))
        click(activity, "Continue")
        // The failure shows up only in the log under the tag PurchaseEG; skuId stays empty, no
        // toast appears and the paywall stays open.
        assertTrue(ShadowLog.getLogsForTag("PurchaseEG").any { it.msg == "onError: Billing error init" })
        assertEquals("", BillingManager.getInstance().skuId)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun closingFromHomeOnlyFinishes() {
        val activity = open("home")
        // Installed after opening, so only the close click could add a route.
        AppStartManager.listener = { routes += it }
        click(activity, "Close")
        assertTrue(activity.isFinishing)
        assertTrue(routes.isEmpty() && started.isEmpty())
    }

    @Test
    fun closingFromTheSplashAdGoesOnToTheSplashsNextStep() {
        // Installed before opening, because the splash_inter source hands the listener an empty
        // route string when the screen closes.
        AppStartManager.listener = { routes += it }
        val activity = open("splash_inter")
        click(activity, "Close")
        assertEquals(listOf(""), routes)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingFromTheLanguageAndOldUserRoutesHandsTheRouteToTheSplash() {
        AppStartManager.listener = { routes += it }
        // The back press and the Close click below each hand their own source to the listener as
        // the route; neither one starts the main flow.
        open("inter_lfo").onBackPressedDispatcher.onBackPressed()
        open("after_inter_old").let { click(it, "Close") }
        assertEquals(listOf("inter_lfo", "after_inter_old"), routes)
        assertTrue(started.isEmpty())
    }

    @Test
    fun withNoSplashListeningTheRoutesStartTheMainFlow() {
        // With no listener set, the after_inter_old close falls through to the callback, giving
        // exactly one start.
        click(open("after_inter_old"), "Close")
        assertEquals(1, started.size)
    }

    @Test
    fun closingAfterOnboardingStartsTheMainFlowWithTheLanguage() {
        val activity = open("after_onboarding")
        click(activity, "Close")
        assertEquals(1, started.size)
        // The main-flow start carries ARG_KEY_SELECTED_LANGUAGE_CODE; routes stays empty because
        // this test installs no listener.
        assertEquals("en", started[0]!!.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
        assertNull(routes.firstOrNull())
        assertTrue(activity.isFinishing)
    }
}
