package nav

/** One entry of NavigationController's back stack (androidx.navigation's NavBackStackEntry). */
class BackStackEntry(val route: String)
