package app.events.filter

/** Regex.matches under its shrunk name, as EventParamFilter calls it: the whole value fits the pattern. */
internal fun Regex.c(input: CharSequence): Boolean = matches(input)
