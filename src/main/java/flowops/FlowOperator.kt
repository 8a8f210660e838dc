package flowops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.filterNotNull

/** An operator on a screen's state flow, by [kind]: 1 cancellable, 2 drops nulls. */
class FlowOperator(upstream: Flow<Any?>, kind: Int) : Flow<Any?> by when (kind) {
    1 -> upstream.cancellable()
    else -> upstream.filterNotNull()
}
