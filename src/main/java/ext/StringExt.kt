package ext

/** This string, or [default] when it is null or blank. */
fun String?.orDefault(default: String): String = if (isNullOrBlank()) default else this
