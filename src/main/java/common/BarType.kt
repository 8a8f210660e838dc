package common

/** Which system bar a screen's root is padded by (see insets.BarInsetsListener). */
enum class BarType { StatusBar }
