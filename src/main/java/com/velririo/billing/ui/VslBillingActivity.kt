package com.velririo.billing.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import app.config8.AppStartManager
import app.premium.PremiumViewModel
import app.ui.billing.ViewModelLambda
import kotlinx.coroutines.launch
import paywall.SubscriptionViewModel
import settings.SettingsProvider

/**
 * The paywall. The screen that opens it names itself in the extra "source"; buying the picked plan
 * goes through its purchase action and [BillingManager], and closing (the close button, "continue
 * with ads", back) goes on as that screen would have gone on without the paywall:
 * - "splash_inter" (shown instead of the splash ad): the splash's next step (openNextScreen);
 * - "inter_lfo" / "after_inter_old" (shown instead of the language screen / the main screen): the
 *   splash's route of that name (language screen / main), or the main flow when no splash listens;
 * - "after_onboarding": the main flow with the chosen language, as the onboarding starts it;
 * - "home" and any other source: back to the screen below.
 */
class VslBillingActivity : ComponentActivity() {

    private val viewModel by viewModels<PremiumViewModel>()

    /** Takes the plans' purchase actions (ActionLambda kinds 11–15); this screen runs each purchase. */
    private val subscriptionViewModel by viewModels<SubscriptionViewModel>()

    val source: String? get() = intent.getStringExtra("source")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = close()
        })
        lifecycleScope.launch {
            subscriptionViewModel.purchaseRequests.collect { (type, productId) -> purchase(type, productId) }
        }
        setContent {
            ViewModelLambda(viewModel, Modifier, ::buy, ::close, {}, {}, 0).invoke(currentComposer, 0)
        }
    }

    /** Continue: the picked plan's purchase action, which asks [subscriptionViewModel] to buy it. */
    fun buy() {
        viewModel.purchaseAction(subscriptionViewModel)?.invoke()
    }

    /**
     * Buys [productId] with this screen as the store's activity: type 1 (one-time) through
     * BillingManager.purchase, a subscription through subscribe. The paywall closes only once the
     * user owns it.
     */
    private fun purchase(type: Int, productId: String) {
        val manager = BillingManager.getInstance()
        val message = if (BillingManager.isInAppType(type)) manager.purchase(this, productId) else manager.subscribe(this, productId)
        if (message.isNotEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        if (manager.isPurchased) {
            close()
        }
    }

    fun close() {
        when (val from = source) {
            SPLASH_INTER -> AppStartManager.openNextScreen(this, intent.extras)
            INTER_LFO, AFTER_INTER_OLD ->
                AppStartManager.listener?.invoke(from) ?: AppStartManager.openMain(this, intent.extras)
            AFTER_ONBOARDING -> {
                val extras = intent.extras ?: Bundle()
                val language = SettingsProvider.getInstance().getPreferences().getString("ARG_KEY_SELECTED_LANGUAGE", "en")
                extras.putString("ARG_KEY_SELECTED_LANGUAGE_CODE", language ?: "en")
                AppStartManager.openMain(this, extras)
            }
        }
        finish()
    }

    companion object {
        const val SPLASH_INTER = "splash_inter"
        const val INTER_LFO = "inter_lfo"
        const val AFTER_INTER_OLD = "after_inter_old"
        const val AFTER_ONBOARDING = "after_onboarding"
    }
}
