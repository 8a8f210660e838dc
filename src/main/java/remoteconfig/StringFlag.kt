package remoteconfig

/**
 * A billing Remote Config string key; RemoteConfigPrefs stores it in "vsl_billing_remote_config" and
 * answers defaultValue when nothing non-blank is stored.
 */
abstract class StringFlag(key: String, val defaultValue: String) : FeatureFlag(key, 1)
