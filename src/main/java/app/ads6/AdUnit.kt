package app.ads6

/** One ad unit by its id. */
data class AdUnit(val id: String)
