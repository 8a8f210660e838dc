package banner

/** Loads and shows the banner of one slot, as its [config] describes. */
class BannerAdHelper(val config: BannerAdConfig)
