/*
 * Remote config key for string values, with a fixed default.
 */
package app.remoteconfig

import remoteconfig.FeatureFlag

abstract class StringConfigKey(
    remoteKey: String
) : FeatureFlag(remoteKey, 1) {
    val defaultValue: String = ""
}
