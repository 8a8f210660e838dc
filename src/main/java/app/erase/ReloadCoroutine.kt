package app.erase

/**
 * Button callback of the content/reward dialogs: execute() for the positive button, cancel() for
 * the negative one.
 */
interface ReloadCoroutine {
    fun execute()

    fun cancel() {}
}
