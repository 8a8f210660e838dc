package app.remoteconfig.value

import values.ConfigValue

/**
 * An enum entry usable as the default of an EnumConfigKey.
 */
interface ConfigEnumValue : ConfigValue
