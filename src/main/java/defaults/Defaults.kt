package defaults

/** A default value a provider hands out, set by its owner. */
object Defaults {
    @Volatile
    var value: Any? = null
}
