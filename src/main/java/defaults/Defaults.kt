package defaults

/** A default value a provider hands out, set by its owner. */
object Defaults {
    @Volatile
    var value: Any? = null

    /** The default value as providers hand it out. */
    val instance: Any? get() = value

    /** Hands out the default value when invoked. */
    val factory: () -> Any? = { value }
}
