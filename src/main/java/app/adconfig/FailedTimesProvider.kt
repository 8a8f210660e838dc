package app.adconfig

/** How many times the reward ad failed, as the ad config reads it (app.reward.SharedPrefIntReader). */
interface FailedTimesProvider {
    fun failedTimes(): Int
}
