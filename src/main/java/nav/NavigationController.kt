package nav

/**
 * A minimal route back stack standing where the app used androidx.navigation's NavHostController
 * (not on the class path): navigate pushes the route, unless the options ask for a single top and
 * the route is already on top.
 */
class NavigationController {
    val backStack = ArrayList<BackStackEntry>()

    fun navigate(route: String, options: NavOptions? = null) {
        if (options?.launchSingleTop == true && backStack.lastOrNull()?.route == route) return
        backStack.add(BackStackEntry(route))
    }
}
