package sdkconfig

/** R8-merged lambda: an SDK callback without arguments. */
class b_2 : () -> Unit {
    // Nothing in the tree tells what it does: it does nothing.
    override fun invoke() = Unit
}
