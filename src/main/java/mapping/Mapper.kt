package mapping

/** The style mapper the template prefs mapper takes (app.pref.PrefMapper): the one StyleDeps carries. */
typealias Mapper = StyleMapper
