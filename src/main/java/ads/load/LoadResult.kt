package ads.load

/** The outcome of one native ad load: LoadedNativeAd, or LoadFailure. */
interface LoadResult
