package callbacks

/** Default values handed out by kind; kind 23 (the data store's value when its file is unreadable) is none. */
class CallbackFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
