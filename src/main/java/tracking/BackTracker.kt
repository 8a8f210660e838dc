package tracking

/** Where the user came from when the feature screen opens: source feature, style, screen, time. */
object BackTracker {
    private var source: String = ""
    private var style: String = ""
    private var screen: String = ""
    var lastActionTime: Long = 0L

    fun setSource(value: String) { source = value }
    fun setStyle(value: String) { style = value }
    fun setScreen(value: String) { screen = value }
    fun getSource(): String = source
    fun getStyle(): String = style
    fun getScreen(): String = screen
}
