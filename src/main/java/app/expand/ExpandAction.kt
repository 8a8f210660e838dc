package app.expand

/** Runs an action of the expand screen. */
class ExpandAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
