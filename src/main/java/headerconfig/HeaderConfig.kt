package headerconfig

/** The beauty module's header colours (ARGB) and whether a debug log is printed. */
data class HeaderConfig(val primary: Int, val secondary: Int, val tertiary: Int, val printDebugLog: Boolean)
