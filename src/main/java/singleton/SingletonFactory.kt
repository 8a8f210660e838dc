package singleton

/**
 * The R8-merged factory behind the prefs singletons; [kind] picks which one it builds
 * (AppPrefs' holder is kind 22). No caller invokes it yet.
 */
class SingletonFactory(val kind: Int)
