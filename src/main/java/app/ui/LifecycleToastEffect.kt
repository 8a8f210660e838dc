/*
 * Keeps the arguments of two unrelated callbacks in shared slots, with kind, fixed by each public
 * constructor, choosing the behaviour. Kind 0 ignores its argument, attaches a
 * LifecycleToastObserver to the owner's lifecycle and returns a LifecycleObserverDisposer for it.
 * Kind 1 sets a on both references and passes the entry on to the entry handler.
 */
package app.ui

import T0.Y_2
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import fitting.FittingState
import kotlin.collections.n_2
import kotlin.jvm.internal.z

class LifecycleToastEffect private constructor(
    private val kind: Int,
    private val source: Any?,
    private val flag: Boolean,
    private val target: Any?,
    private val handler: Any?,
    private val extra: Any?
) : Function1<Any?, Any?> {

    constructor(
        owner: LifecycleOwner,
        shouldShow: Boolean,
        context: Context,
        onShown: () -> Unit,
        state: Y_2<FittingState>
    ) : this(0, owner, shouldShow, context, onShown, state)

    /**
     * Slot order differs from parameter order: handledRef goes to source, seenRef to target,
     * entryHandler to handler, keepState to flag and stateQueue to extra, and invoke reads them
     * back by slot.
     */
    constructor(
        handledRef: z,
        seenRef: z,
        entryHandler: u3.e,
        keepState: Boolean,
        stateQueue: n_2<*>
    ) : this(1, handledRef, keepState, seenRef, entryHandler, stateQueue)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val observer = LifecycleToastObserver(
                    flag,
                    target as Context,
                    handler as () -> Unit,
                    extra as Y_2<FittingState>
                )
                val owner = source as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                return LifecycleObserverDisposer(owner, 0, observer)
            }
            else -> {
                val entry = p1 as r3.e
                (source as z).a = true
                (target as z).a = true
                (handler as u3.e).o(entry, flag, extra as n_2<*>)
                return Unit
            }
        }
    }
}
