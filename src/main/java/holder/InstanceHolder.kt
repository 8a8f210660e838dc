package holder

/** Holds one shared instance, set by its owner at start; instance() reads it. */
object InstanceHolder {
    @Volatile
    var value: Any? = null

    fun instance(): Any? = value
}
