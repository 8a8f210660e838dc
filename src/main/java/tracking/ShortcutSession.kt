package tracking

import app.analytics.FeatureTracker

/**
 * The shortcut flow's analytics session: the feature the events carry, the SDK version, when the
 * all-feature screen was last opened and when the user last acted on a result (share/download).
 */
object ShortcutSession {
    val sdkVersion: String get() = FeatureTracker.sdkVersion

    fun featureName(): String = FeatureTracker.featureName()

    /** When the all-feature screen was last opened (epoch ms), kept with tracking.LaunchTimes. */
    var lastOpenTime: Long
        get() = LaunchTimes.lastOpenTime
        set(value) { LaunchTimes.lastOpenTime = value }

    /** When the user last shared or downloaded a result (epoch ms). */
    @JvmField
    var lastResultActionTime: Long = 0L

    /** A result was shared or downloaded. */
    fun onResultAction() {
        lastResultActionTime = System.currentTimeMillis()
    }
}
