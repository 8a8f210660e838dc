package session

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log

/**
 * Error handler for the sessions DataStore: logs a corruption together with the
 * current process name and returns replacement data.
 */
internal object SessionsCorruptionHandler : (P2.a_2) -> S2.b_2 {
    override fun invoke(ex: P2.a_2): S2.b_2 {
        // Uses the newest available API first; every branch falls back to an empty string, so the
        // log never shows null.
        val processName: String =
            if (Build.VERSION.SDK_INT >= 33) {
                Process.myProcessName()
            } else if (Build.VERSION.SDK_INT >= 28) {
                Application.getProcessName() ?: W8.b_2.f() ?: ""
            } else {
                W8.b_2.f() ?: ""
            }

        Log.w(
            "FirebaseSessionsRepo",
            "CorruptionException in sessions DataStore in " + "$processName.",
            ex,
        )
        
        return S2.b_2(true)
    }
}
