package ads5

import android.widget.FrameLayout
import app.ads.banner.BannerDivider

/**
 * Configuration for populating an ad view.
 *
 * @property bannerViewGroup The banner container to render into.
 * @property backgroundColor Background color of the ad view.
 * @property bannerDivider Divider shown with the banner.
 */
data class AdViewPopulateConfig(
    val bannerViewGroup: FrameLayout,
    val backgroundColor: Int,
    val bannerDivider: BannerDivider
)
