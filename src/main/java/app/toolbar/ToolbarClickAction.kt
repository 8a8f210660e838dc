package app.toolbar

/** Runs a click on a toolbar button. */
class ToolbarClickAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
