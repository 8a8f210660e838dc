package sdkconfig

/** R8-merged lambda: the editor's config sources (kinds 0 and 1). */
class a_2(private val kind: Int) : () -> Any? {
    // Nothing in the tree tells what these give: no config (null).
    override fun invoke(): Any? = null
}
