/*
 * On ON_START, shows a short toast and runs onShown, but only if the constructor flag is false and
 * the current state's shouldShow is true. Because the state is read at every start, a later
 * ON_START repeats this while both conditions hold.
 */
package app.ui

import T0.Y_2
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.elrino.aisupercam.R
import fitting.FittingState

class LifecycleToastObserver(
    private val shouldShow: Boolean,
    private val context: Context,
    private val onShown: () -> Unit,
    private val state: Y_2<FittingState>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START && !shouldShow && state.value.shouldShow) {
            Toast.makeText(context, context.getString(R.string.tap_and_hold_to_save), Toast.LENGTH_SHORT).show()
            onShown()
        }
    }
}
