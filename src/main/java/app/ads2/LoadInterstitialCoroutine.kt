/*
 * Each attempt goes through InterstitialViewModel.loadInterstitial, so a successful ad ends up on
 * the shared view model. Both attempts are gated by first-open remote-config flags.
 */
package app.ads2

import android.content.Context
import app.config8.AppStartManager
import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.EnableAllAds.INSTANCE as EnableAllAds
import ads.remoteconfig.EnableOnboarding5Screen.INSTANCE as EnableOnboarding5Screen
import ads.remoteconfig.Show305Onboarding5InterGetStarted.INSTANCE as Show305Onboarding5InterGetStarted
import ads.remoteconfig.Show305Onboarding5InterGetStartedHigh.INSTANCE as Show305Onboarding5InterGetStartedHigh

/**
 * Loads the onboarding interstitial, trying the first ad unit and falling back to the second.
 */
class LoadInterstitialCoroutine (
    private val viewModel: InterstitialViewModel,
    private val context: Context,
) {

    suspend fun run() {
        val keys= ConfigKeys.DEFAULT_KEYS
        // When the onboarding screen flag is off, nothing loads at all.
        if (!keys.getFirstOpenBoolean(EnableOnboarding5Screen)) return

        // The first attempt needs both its own flag and EnableAllAds. A non-null result ends run,
        // and a failed load falls through to the second attempt.
        if (ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(
                Show305Onboarding5InterGetStartedHigh) && ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(EnableAllAds)) {
            // first() throws if no ad units are configured.
            val cached = AppStartManager.instance.getConfig().onboardingConfig.interstitialAd.first()
            if (InterstitialViewModel.loadInterstitial(
                    viewModel,
                    context,
                    cached
                ) != null
            ) return
        }

        // This is reached when the first attempt was disabled or failed. Its result is not checked
        // because run ends here either way.
        if (ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(
                Show305Onboarding5InterGetStarted) && ConfigKeys.DEFAULT_KEYS.getFirstOpenBoolean(EnableAllAds)) {
            // Index 1 requires at least two configured ad units.
            val mid = AppStartManager.instance.getConfig().onboardingConfig.interstitialAd[1]
            InterstitialViewModel.loadInterstitial(viewModel, context, mid)
        }
    }
}
