package startup

import app.config8.AppStartManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Builds AppStartManager's lazy values by kind: 3 the start scope, which initialize cancels;
 * 4 the template config that the app handed in as AppStartManager.vsl.
 */
class LazyValueFactory(val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            3 -> CoroutineScope(SupervisorJob() + Dispatchers.Main)
            else -> AppStartManager.vsl ?: throw IllegalStateException("AppStartManager has no VslTemplate4Config")
        }
}
