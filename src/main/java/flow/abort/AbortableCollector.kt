/*
 * Wraps an upstream g_2 and, depending on mode, feeds it a decorated collector. Modes 0 and others
 * wrap the downstream in a TransformingCollector with 17 or 25. Mode 1 uses an AbortingCollector
 * and treats an a_2 carrying its own token as normal completion.
 */
package flow.abort

import collectors.AbortingCollector
import kotlin.jvm.internal.B_2
import transforms.TransformingCollector
import ui.g_2
import ui.h_2
import vi.a_2

class AbortableCollector<T>(
    val upstream: g_2<T>,
    val mode: Int,
) : g_2<T> {
    override suspend fun a(collector: h_2<T>) {
        when (mode) {
            0 -> upstream.a(TransformingCollector(collector, 17))

            1 -> {
                // A fresh token per collection keeps this abort apart from aborts thrown by other
                // nested collectors.
                val token = Any()
                val counter = B_2(0)
                try {
                    upstream.a(AbortingCollector(counter, collector, token, 4))
                } catch (e: a_2) {
                    // Only an abort raised for this collection ends it quietly
                    if (e.a !== token) {
                        throw e
                    }
                }
            }

            else -> upstream.a(TransformingCollector(collector, 25))
        }
    }
}
