package app.adsevents

/** Where ad screens send their route (e.g. "after_inter_old") back to the splash. */
object AdsEventHolder {
    var listener: ((String) -> Unit)? = null
}
