/*
 * Hands the received E_2, plus an Ai.c_2 built from focusOwner and host, to Y0_2.d.
 */
package app.ui

import C0.Y0_2
import F1.W0_2
import k1.g_2
import y1.E_2

class ReadyStateCollector(
    private val focusOwner: g_2,
    private val host: W0_2
) : suspend (E_2) -> Unit {

    override suspend fun invoke(p1: E_2) {
        Y0_2.d(p1, null, Ai.c_2(focusOwner, 3, host))
    }
}
