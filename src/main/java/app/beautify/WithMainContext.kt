package app.beautify

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Keeps awaiting pointer events on the main pass until the scope is cancelled
internal suspend fun AwaitPointerEventScope.withMainContext() {
    while (true) {
        // Events are awaited but never consumed, so other pointer handlers still receive them.
        awaitPointerEvent(PointerEventPass.Main)
    }
}
