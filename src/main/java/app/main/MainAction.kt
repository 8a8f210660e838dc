package app.main

/** Runs an action of the main screen. */
class MainAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
