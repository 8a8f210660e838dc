package nav

/** How navigate treats the back stack (androidx.navigation's NavOptions). */
class NavOptions(val launchSingleTop: Boolean)

/** Collects NavOptions (androidx.navigation's NavOptionsBuilder). */
class NavOptionsBuilder {
    var launchSingleTop = false

    fun build() = NavOptions(launchSingleTop)
}

fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions =
    NavOptionsBuilder().apply(optionsBuilder).build()
