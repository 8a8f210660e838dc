/*
 * Holds the clothes preferences and runs AppExecutors.init() when an instance is created.
 */
package app.styles

import app.prefs3.ClothesPrefs
import executors.AppExecutors
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class StylePrefHolder(val sharePref: ClothesPrefs) {
    init {
        AppExecutors.init()
        MutableSharedFlow<Any?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_LATEST)
    }
}
