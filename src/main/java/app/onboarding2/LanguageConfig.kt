/*
 * Holds the language screen's layouts, two native ad configs, the language list and an optional
 * selection.
 */
package app.onboarding2

data class LanguageConfig(
    val layoutId: Int = R.layout.native_ad_intro_1,
    val itemLayoutId: Int = R.layout.item_language,
    val nativeAd1: NativeAdConfig,
    val nativeAd2: NativeAdConfig,
    val listLanguage: List<Any?>,
    val languageSelected: Any? = null
)
