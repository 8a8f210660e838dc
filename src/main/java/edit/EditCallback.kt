package edit

/** An edit action run with no argument. */
fun interface EditCallback {
    operator fun invoke()
}
