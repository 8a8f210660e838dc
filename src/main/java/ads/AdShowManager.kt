package ads

/** The ad manager that shows a screen's loaded reward ad (AllFeatureAction's name for app.ads6.AdManager). */
typealias AdShowManager = app.ads6.AdManager
