/*
 * Exposes the current fitting state's density and font scale as a Compose Density. It also keeps
 * the c_2 instance that observe creates with the caller's callback.
 */
package app.livedata

import androidx.compose.ui.unit.Density
import androidx.lifecycle.c_2

class LiveDataStateHolder : Density {
    var state: FittingState = ErrorState
    var liveData: c_2? = null
        private set

    override val density: Float
        get() = state.density.density

    override val fontScale: Float
        get() = state.density.fontScale

    fun observe(
        onResult: (FittingState) -> Unit
    ): c_2 {
        val stateLiveData = c_2(13, false)
        stateLiveData.b = onResult
        // Each observe call replaces the stored instance, so only the latest one is kept.
        liveData = stateLiveData
        return stateLiveData
    }
}
