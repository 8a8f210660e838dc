package app.premium

/** Runs the click on the premium button. */
class PremiumClickAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
