package crashtask

import crashreport.CrashlyticsWrapper

/**
 * A job for the crash reporter's worker on its core; kind 2 records the payload as a non-fatal
 * exception (what the ANR watchdog submits).
 */
class CoreTask(
    private val core: CrashlyticsWrapper.Core,
    private val kind: Int,
    private val payload: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> core.logException(payload as Throwable)
        }
    }
}
