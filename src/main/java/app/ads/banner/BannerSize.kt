package app.ads.banner

/** The AdMob banner size a request asks for (admob.banner.BannerAdLoader maps it to an AdSize). */
enum class BannerSize {
    ADAPTIVE,
    LARGE_BANNER,
    BANNER,
    MEDIUM_RECTANGLE,
    FULL_BANNER,
}
