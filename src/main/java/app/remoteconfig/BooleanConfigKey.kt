/*
 * Base for boolean remote config keys, holding a local default value.
 */
package app.remoteconfig

import remoteconfig.FeatureFlag

abstract class BooleanConfigKey(
    remoteKey: String,
    val defaultValue: Boolean
) : FeatureFlag(remoteKey, 1)
