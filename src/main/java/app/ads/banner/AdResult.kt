package app.ads.banner

/** The outcome of one banner load: LoadedBanner, or FailToLoadException. */
interface AdResult
