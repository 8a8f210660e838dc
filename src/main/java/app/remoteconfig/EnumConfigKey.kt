/*
 * Enum remote config key; the ConfigValue default is cast unchecked to T.
 */
package app.remoteconfig

import remoteconfig.FeatureFlag
import values.ConfigValue

abstract class EnumConfigKey<T>(
    remoteKey: String,
    defaultValue: ConfigValue
) : FeatureFlag(remoteKey, 1) where T : Enum<T>, T : ConfigValue {
    @Suppress("UNCHECKED_CAST")
    val defaultValue: T = defaultValue as T
}
