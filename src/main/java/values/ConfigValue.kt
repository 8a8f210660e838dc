package values

/**
 * A value a Remote Config key may hold; value() is the string form stored in the preferences.
 */
interface ConfigValue {
    fun value(): String
}
