package viewext

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores taps coming within 500 ms of the last handled one.
 */
fun View.setDebouncedClickListener(action: (View) -> Any?) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500L) {
            lastClick = now
            action(view)
        }
    }
}
