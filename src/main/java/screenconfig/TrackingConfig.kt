package screenconfig

/** The name a screen's analytics events carry as "screen". */
class TrackingConfig {
    var screenName: String = ""
}
