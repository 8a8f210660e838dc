package adunitsetup

import androidx.appcompat.app.AppCompatActivity

/**
 * Collects the beauty module's reward and banner ad unit ids and its reward-ad callbacks; every id
 * starts empty and must be set before the ids become an AdsRewardConfig.
 */
class AdUnitsBuilder {
    var idRewardOptionNormal: String = ""
    var idRewardOptionHigh: String = ""
    var idRewardAllFeatureHigh: String = ""
    var idRewardAllFeatureNormal: String = ""
    var idBannerOptionHigh: String = ""
    var idBannerOptionNormal: String = ""
    var idBannerStyleHigh: String = ""
    var idBannerStyleNormal: String = ""
    lateinit var rewardAdBeautifyPlusReLoaded: () -> Any?
    lateinit var shouldLoadRewardOptionAd: (AppCompatActivity, () -> Any?) -> Any?
    lateinit var shouldLoadRewardGenOptionAd: (AppCompatActivity, () -> Any?) -> Any?
}
