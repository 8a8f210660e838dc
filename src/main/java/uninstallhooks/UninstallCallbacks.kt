package uninstallhooks

/**
 * The uninstall screen's navigations, bound once by the first splash that opens it
 * ([registered] guards the binding).
 */
object UninstallCallbacks {
    @JvmStatic
    var registered: Boolean = false

    @JvmStatic
    var navigateToHome: (() -> Unit)? = null

    @JvmStatic
    var navigateToSetting: (() -> Unit)? = null

    @JvmStatic
    var onUninstall: (() -> Unit)? = null
}
