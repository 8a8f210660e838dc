package home

/** What the tools screen does on a click of a tool or of its banner: the tool's flag and direction. */
fun interface ToolClickHandler {
    fun invoke(isFeature: Boolean?, direction: String?)
}
