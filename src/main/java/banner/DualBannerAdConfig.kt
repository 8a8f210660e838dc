package banner

/** A banner slot with a primary ad unit and a fallback tried after it. */
class DualBannerAdConfig(
    val primaryAdUnit: String,
    val fallbackAdUnit: String,
    val layout: Int,
    val position: Int,
) : BannerAdConfig(primaryAdUnit, layout, position)
