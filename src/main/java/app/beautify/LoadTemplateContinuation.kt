package app.beautify

import androidx.compose.ui.input.pointer.PointerInputScope
import app.common.RewardProvider
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspends until cancelled, because the wrapped loop never returns normally.
 */
internal suspend fun PointerInputScope.loadTemplateFirst() {
    awaitPointerEventScope {
        withMainContext()
    }
}

internal suspend fun PointerInputScope.loadTemplateSecond() {
    return awaitPointerEventScope {
        withMainContext()
    }
}

// Emits the raw resource text, or an empty string if reading fails
internal suspend fun FlowCollector<String>.loadTemplateText() {
    var emitting = false
    try {
        // use closes the reader even if reading throws.
        val text = RewardProvider.appContext().resources.openRawResource(R.raw.prompt_1).bufferedReader().use {
            it.readText()
        }

        emitting = true
        emit(text)
    } catch (e: Exception) {
        // A failure that the collector throws back is passed on: emitting again breaks exception transparency.
        if (emitting) throw e
        // Collectors cannot tell a failed read from an empty resource.
        emit("")
    }
}
