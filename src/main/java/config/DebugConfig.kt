package config

/** Debug switches; off in this build, so purchases go to the store flow. */
object DebugConfig {
    var isEnableDebugMode = false
}
