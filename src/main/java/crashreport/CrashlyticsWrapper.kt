package crashreport

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The crash reporter the ANR watchdog hands its ANRs to: its core records the non-fatal
 * exceptions, and the core's common worker runs the recording off the caller's thread.
 */
class CrashlyticsWrapper {
    val core = Core()

    class Core {
        val workers = Workers()

        /** The non-fatal exceptions recorded so far, oldest first. */
        val nonFatals: MutableList<Throwable> = CopyOnWriteArrayList()

        fun logException(throwable: Throwable) {
            nonFatals.add(throwable)
        }
    }

    class Workers {
        val common: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
