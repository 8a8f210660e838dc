package flows

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Makes the change signal a preferences store holds (app.pref.PrefStore): it keeps the latest signal. */
object FlowFactory {
    fun create(): MutableSharedFlow<Unit> = MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST)
}
