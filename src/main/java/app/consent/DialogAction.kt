package app.consent

/** Runs a dialog button's action. */
class DialogAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
