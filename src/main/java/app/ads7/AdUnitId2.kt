package app.ads7

/**
 * The ad unit ids configured for one placement: one id, or two or three ids tried in order until
 * one loads (InterstitialLoader.load).
 */
sealed class AdUnitId2

data class AdUnitId(val id: String) : AdUnitId2()

data class DoubleAdUnitId(val first: String, val second: String) : AdUnitId2()

data class TripleAdUnitId(val first: String, val second: String, val third: String) : AdUnitId2()
