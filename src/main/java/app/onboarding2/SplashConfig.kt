/*
 * Ad settings for the splash screen: banner and interstitial unit lists, two native ad configs and
 * an optional full-screen layout.
 */
package app.onboarding2

data class SplashConfig(
    val banner:MutableList<String>,
    val nativeAdConfig: NativeAdConfig,
    val interstitialAd: MutableList<String>,
    val nativeAdFullScreenConfig: NativeAdConfig,
    val layoutNativeFullScreen: Int? = R.layout.layout_native_onboarding_2_large_b
)
