package app.ads

/**
 * The function types of the hair/outfit ads config (AdsConfigModel): a value supplier (the
 * failure count that shows the popup, the reloaded reward ad) and the setter of a new reward ad.
 */
typealias AdsLambda = () -> Any?

typealias AdsRewardLambda = (Any?) -> Any?
