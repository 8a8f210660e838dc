package app.ads.banner

/** Where the divider line of a banner slot sits (ads5.AdViewPopulateConfig). */
enum class BannerDivider {
    TOP,
}
