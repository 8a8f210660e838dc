package tracking

/** Holder of the shared time-to-solution timer ([SolutionTimer]) that the result events read. */
class AnalyticsSolutionTimer private constructor() {
    fun timers(): SolutionTimer = SolutionTimer.getInstance()
    fun tracker(): SolutionTimer = SolutionTimer.getInstance()

    companion object {
        @JvmField
        val instance = AnalyticsSolutionTimer()
    }
}
