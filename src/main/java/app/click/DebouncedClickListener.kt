package app.click

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes a click on to the action only when at least intervalMs have passed
 * since the last click it passed on; the clicks in between are dropped. kind is the listener kind
 * its callers give (1: the action takes the clicked view).
 */
class DebouncedClickListener(
    private val intervalMs: Long,
    private val action: (View) -> Unit,
    private val kind: Int,
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < intervalMs) return
        lastClickTime = now
        action(view)
    }
}
