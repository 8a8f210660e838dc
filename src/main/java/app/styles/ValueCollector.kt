/*
 * Flow collector that writes emitted values into a shared Ref cell, so a caller can read a flow's
 * result after collect returns. The suppression allows use of the library-internal
 * AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.styles

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class ValueCollector(
    private val kind: Int,
    private val state: Ref.ObjectRef<Any?>,
) : FlowCollector<Any?> {
    // Kinds 2 and above keep only the first value and stop the flow
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 0 and 1 cast to String? and overwrite on each emit, so the last value remains.
            0 -> state.element = value as String?
            1 -> state.element = value as String?
            2 -> { state.element = value; throw AbortFlowException(this) }
            else -> { state.element = value; throw AbortFlowException(this) }
        }
    }
}
