package adrequest

/** The plain native ad request (no targeting). */
object DefaultAdRequest
