package remoteconfig

/**
 * A billing Remote Config on/off key; `enabled` is the value stored when the remote read fails.
 */
abstract class AiLibraryFlag<T>(key: String, val enabled: Boolean) : FeatureFlag(key, 1)
