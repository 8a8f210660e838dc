package session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** [upstream] with [action] run on each value before it is passed on. */
@Suppress("UNCHECKED_CAST")
class OnEachFlow<T>(upstream: Flow<Any?>, action: suspend (T) -> Unit) : Flow<T> by (upstream as Flow<T>).onEach(action)
