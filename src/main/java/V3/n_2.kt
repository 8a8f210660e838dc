package V3

/** R8-merged lambda: the beauty module's text style source (kind 14), capturing the text value. */
class n_2(private val value: Any?, private val kind: Int) : () -> Any? {
    // Nothing in the tree tells what it gives: the captured value unchanged.
    override fun invoke(): Any? = value
}
