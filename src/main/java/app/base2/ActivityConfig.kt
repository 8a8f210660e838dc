package app.base2

/** The switches an ActivityHelper reads from its ad placement's config. */
interface ActivityConfig {
    /** Whether the placement may reload its ad (canReload also needs the user flag). */
    fun isReloadEnabled(): Boolean

    /** Whether the placement is on at all (isInternetAllowed). */
    fun isEnabled(): Boolean
}
