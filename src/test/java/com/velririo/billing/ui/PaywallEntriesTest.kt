/*
 * Reaches each paywall entry from the launcher under Robolectric and checks where closing it
 * leads. given writes the remote config positions and the first-open progress straight into the
 * preferences the fetch and screens use, launch builds the splash from the launch intent, and next
 * idles the main looper until one of the given activities or the application starts something.
 * paywall checks the intent's target and source extra before building the billing screen, and
 * close presses back and expects it finishing with nothing bought. Each test then follows the next
 * start to the screen that source leads to.
 */
package com.velririo.billing.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.billing.BillingManager
import com.elrino.aisupercam.R
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.elrino.aisupercam.ui.splash.SplashActivity
import com.velririo.billing.ui.tools.VslToolsActivity
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.velririo.tutorial.vsltemplate4.splash.VslNativeSplashFullScrActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import regex.RegexHolder
import java.time.Duration

/** Every place that opens the paywall, reached from the launcher; closing it goes on where its source says. */
@RunWith(RobolectricTestRunner::class)
class PaywallEntriesTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * One simulated second per call, so delayed posts such as ad timeouts can fire.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Remote config's paywall positions and the first-open progress, as the fetch and the screens store them. */
    private fun given(positions: String, languageDone: Boolean = false, onboardingDone: Boolean = false) {
        app.getSharedPreferences("vsl_billing_remote_config", 0).edit().putString("paywall_positions", positions).commit()
        app.getSharedPreferences(app.packageName + "_first_open", 0).edit()
            .putBoolean("ARG_KEY_SHOW_LFO", languageDone).putBoolean("ARG_KEY_SHOW_ONBOARDING", !onboardingDone).commit()
    }

    /** Waits until one of the activities starts another one. */
    private fun next(vararg from: Activity): Intent {
        // Up to 60 simulated seconds; each round checks the given activities first, then the
        // application, since a start may go through either context.
        repeat(60) {
            idle()
            (from.firstNotNullOfOrNull { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity)?.let { return it }
        }
        throw AssertionError("nothing started")
    }

    private fun launch(): SplashActivity = Robolectric.buildActivity(
        SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
    ).setup().get()

    /**
     * The paywall is built from the very intent that started it, so it sees the same source extra
     * the flow passed.
     */
    private fun paywall(intent: Intent, source: String): VslBillingActivity {
        assertEquals(VslBillingActivity::class.java.name, intent.component!!.className)
        assertEquals(source, intent.getStringExtra("source"))
        return Robolectric.buildActivity(VslBillingActivity::class.java, intent).setup().get()
    }

    private fun close(paywall: VslBillingActivity) {
        // Back closes the paywall with no purchase recorded, so the flow must go on as for an
        // unpaid close.
        paywall.onBackPressedDispatcher.onBackPressed()
        assertTrue(paywall.isFinishing)
        assertFalse(BillingManager.getInstance().isPurchased)
    }

    @Test
    fun aReturningUserSeesThePaywallInsteadOfTheSplashAdAndClosingGoesHome() {
        // Both first-open steps done, so the splash treats this as a later open.
        given("splash_inter", languageDone = true, onboardingDone = true)
        val splash = launch()
        val paywall = paywall(next(splash), "splash_inter")
        close(paywall)
        // The home start may come from the splash or from the paywall, so both are searched.
        assertEquals(CameraActivity::class.java.name, next(splash, paywall).component!!.className)
    }

    @Test
    fun onAFirstOpenThePaywallComesBeforeTheLanguageScreenAndClosingOpensIt() {
        given("inter_lfo")
        val splash = launch()
        // A first open shows the full-screen native splash first; its button goes on.
        next(splash)
        // The splash's start was consumed above; the native screen is built from a fresh intent to
        // the same class.
        val native = Robolectric.buildActivity(VslNativeSplashFullScrActivity::class.java, Intent(splash, VslNativeSplashFullScrActivity::class.java)).setup().get()
        native.findViewById<View>(com.velririo.tutorial.vsltemplate4.R.id.btnCreate).performClick()
        val paywall = paywall(next(native), "inter_lfo")
        close(paywall)
        // Only the prefix is checked, since the flow chooses which language variant opens.
        val language = next(splash, paywall).component!!.className
        assertTrue(language, language.startsWith("com.velririo.tutorial.vsltemplate4.language.language1.VslTemplate4Language1"))
    }

    @Test
    fun leavingTheFullScreenNativeSplashOpensThePaywallAndClosingGoesHome() {
        // This position places the paywall after the full-screen native splash is left.
        given("after_inter_old")
        val splash = launch()
        next(splash)
        // The splash's native ad result opens this screen; its button leaves it.
        val native = Robolectric.buildActivity(VslNativeSplashFullScrActivity::class.java, Intent(splash, VslNativeSplashFullScrActivity::class.java)).setup().get()
        native.findViewById<View>(com.velririo.tutorial.vsltemplate4.R.id.btnCreate).performClick()
        val paywall = paywall(next(native), "after_inter_old")
        close(paywall)
        assertEquals(CameraActivity::class.java.name, next(splash, paywall).component!!.className)
    }

    @Test
    fun theOnboardingsTrialButtonAndItsEndOpenThePaywallAndClosingGoesHome() {
        given("after_onboarding", languageDone = true)
        val splash = launch()
        // Language done but onboarding not, so the splash's next start is the onboarding.
        val onboarding = Robolectric.buildActivity(VslTemplate4OnboardingActivity::class.java, next(splash)).setup().get()
        idle()
        // The full-screen ad page's trial button: the paywall over the onboarding, closing comes back.
        onboarding.onNextClicked(); idle()
        // On the second page, the full-screen ad page, the trial button opens the paywall with
        // source "onboarding".
        onboarding.findViewById<View>(R.id.btnTrial).performClick()
        close(paywall(next(onboarding), "onboarding"))
        // Closing that paywall returns to the onboarding, which keeps running.
        assertFalse(onboarding.isFinishing)
        // From the second page, size minus one presses go past the last page: with five pages,
        // four presses from index 1 reach index 5, one past the last, index 4.
        repeat(onboarding.requireAdapter().fragments.size - 1) { onboarding.onNextClicked(); idle() }
        val paywall = paywall(next(onboarding, splash), "after_onboarding")
        close(paywall)
        assertEquals(CameraActivity::class.java.name, next(paywall, splash).component!!.className)
    }

    @Test
    fun homesPremiumButtonShowsForAnUnpaidUserWhereRemoteConfigNamesHomeAndOpensThePaywall() {
        // An empty position list, so no paywall interrupts the way home.
        given("", languageDone = true, onboardingDone = true)
        // the shipped remote config template names home in sub_icon_screens; the splash syncs it
        val splash = launch()
        val home = Robolectric.buildActivity(CameraActivity::class.java, next(splash)).setup().get()
        val premium = home.findViewById<View>(R.id.img_sub)
        // Shown because the user has not paid and the synced config names home.
        assertEquals(View.VISIBLE, premium.visibility)
        premium.performClick()
        // The App started billing with the paywall config's plans, each priced by the store.
        val manager = BillingManager.getInstance()
        // The plans come from the paywall config, in this order.
        assertEquals(listOf("weekly", "monthly", "quarterly", "yearly", "lifetime"), manager.purchaseItems.map { it.productId })
        // Each plan has a non-empty price from BillingManager.getPrice.
        assertTrue(manager.purchaseItems.all { manager.getPrice(it.type, it.productId).isNotEmpty() })
        close(paywall(next(home), "home"))
        // The paywall opens over home, which stays open after it closes.
        assertFalse(home.isFinishing)
    }

    @Test
    fun aPaidUserGetsNeitherTheSplashPaywallNorHomesPremiumIcon() {
        given("splash_inter", languageDone = true, onboardingDone = true)
        // Marked purchased before the launch, so the splash skips its paywall position.
        BillingManager.getInstance().isPurchased = true
        try {
            val toHome = next(launch())
            assertEquals(CameraActivity::class.java.name, toHome.component!!.className)
            val home = Robolectric.buildActivity(CameraActivity::class.java, toHome).setup().get()
            // GONE, not INVISIBLE, so the icon takes no space for a paid user.
            assertEquals(View.GONE, home.findViewById<View>(R.id.img_sub).visibility)
        } finally {
            // Dropping the singleton makes the next getInstance build a fresh manager without the
            // purchase.
            BillingManager.instance = null
        }
    }

    @Test
    fun theToolsScreensPremiumButtonOpensThePaywallAndAToolOpensItsScreen() {
        // Built directly, not through the launcher.
        val tools = Robolectric.buildActivity(VslToolsActivity::class.java).setup().get()
        idle()
        // Same lookup as in the survey tests: find the Compose root, flatten its semantics tree,
        // then click the nearest ancestor with OnClick of the node showing the label.
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        fun click(label: String) {
            val all = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
            walk(root(tools.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
            var node: SemanticsNode? = all.first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
            while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }
        click("Premium")
        // The tools screen's premium button opens the paywall with source "home".
        close(paywall(next(tools), "home"))
        click("Restore Photo")
        // The Restore Photo tool opens the restore screen.
        assertEquals("com.zallalio.restore.internal.ui.activity.RestoreActivity", next(tools).component!!.className)
        // What it was opened for succeeded: it hands its intent back and closes.
        RegexHolder.successCallback!!.invoke(true)
        // The tools screen hands back RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(tools).resultCode)
        assertTrue(tools.isFinishing)
    }
}
