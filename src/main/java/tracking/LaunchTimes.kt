package tracking

/** When the all-feature screen was last opened (epoch ms; app.launcher.FeatureLauncher sets it). */
object LaunchTimes {
    @JvmField
    var lastOpenTime: Long = 0L
}
