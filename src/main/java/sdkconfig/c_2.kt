package sdkconfig

/** R8-merged one-argument lambda: SDK callbacks (kinds 0, 1, 4, 5) and editor callbacks (2, 3). */
class c_2(private val kind: Int) : (Any?) -> Any? {
    // Nothing in the tree tells what these do: they return the value unchanged.
    override fun invoke(value: Any?): Any? = value
}
