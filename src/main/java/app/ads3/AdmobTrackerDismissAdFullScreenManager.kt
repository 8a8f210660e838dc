package app.ads3

/** Listeners told when an AdMob full-screen ad activity is destroyed (none are registered yet). */
object AdmobTrackerDismissAdFullScreenManager {
    val listeners: MutableList<() -> Unit> = mutableListOf()
}
