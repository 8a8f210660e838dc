package app.ads.banner

/** The banner slot shows the held ad (ads.banner.NativeAdController renders it on entering this state). */
object ShowState : ViewState() {
    override fun toString(): String = "Show"
}
