package ads3

/** The app-resume (app-open ad) manager under the name some screens use for it. */
typealias FittingPrefs = ads.AppResumeManager
