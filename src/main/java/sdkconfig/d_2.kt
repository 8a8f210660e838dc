package sdkconfig

/** R8-merged lambda: the editor's local-config callback. */
class d_2 : () -> Unit {
    // Nothing in the tree tells what it does: it does nothing.
    override fun invoke() = Unit
}
