package session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** [upstream] with [action] run on each value before it is passed on. */
@Suppress("UNCHECKED_CAST")
class OnEachFlow<T>(upstream: Flow<T>, action: suspend (Any) -> Unit) : Flow<T> by upstream.onEach({ action(it as Any) })
