package Gi

/** R8-merged one-argument lambda: SDK callbacks (kinds 24-26) and an editor callback (kind 29). */
class d_2(private val kind: Int) : (Any?) -> Any? {
    // Nothing in the tree tells what these do: they return the value unchanged.
    override fun invoke(value: Any?): Any? = value
}
