/*
 * Holds optional icon ids for back-to-home, the loading animation and the reward ad, all null by
 * default.
 */
package app.config5

// Icons
data class IconsConfigModel(
    val iconBackToHome : Int? = null,
    val iconLottieLoading : Int ? = null,
    val iconAdsReward : Int ? = null
) {
    override fun toString(): String =
        "GlowifyVslIconsConfigModel(iconBackToHome=$iconBackToHome, iconLottieLoading=$iconLottieLoading, iconAdsReward=$iconAdsReward)"
}
