/*
 * Wraps template preferences; construction creates a one-slot shared flow that drops new values
 * when full, and calls FlowFactory.create.
 */
package app.pref

import app.beautify2.TemplatePrefs
import flows.FlowFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class PrefStore(private val sharedPref: TemplatePrefs) {
    init {
        MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_LATEST)
        FlowFactory.create()
    }
}
