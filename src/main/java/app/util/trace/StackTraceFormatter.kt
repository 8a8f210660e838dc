package app.util.trace

/** Formats a [StackTraceElement] as its string form. */
object StackTraceFormatter : Function1<StackTraceElement, String> {

    /**
     * This uses the element's own toString, so the output follows the JVM's format.
     */
    override fun invoke(element: StackTraceElement): String {
        return element.toString()
    }
}
