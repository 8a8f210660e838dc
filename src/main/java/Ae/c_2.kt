package Ae

/** R8-merged lambda: the beauty module's submit-state source (kind 17), capturing the provider. */
class c_2(private val kind: Int, private val value: Any?) : () -> Any? {
    // Nothing in the tree tells what it gives: the captured value unchanged.
    override fun invoke(): Any? = value
}
