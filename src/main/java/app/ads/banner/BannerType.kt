package app.ads.banner

/** The kind of a banner slot (ads.banner.DualUnitBannerConfig reports a normal one). */
sealed class BannerType {
    object NormalState : BannerType()
}
