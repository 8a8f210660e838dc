package remoteconfig

/**
 * A Remote Config key: the name read from Firebase and stored in the preferences, and the priority
 * the key classes pass (1 for every key in the tree).
 */
abstract class FeatureFlag(val key: String, val priority: Int)
