/*
 * Acts only when loading is true: it then calls Y1_2.v with the loading text and replaces the UI
 * state with a copy of itself.
 */
package app.beauty.edit

import com.google.android.gms.internal.measurement.Y1_2
import com.zallalio.beauty_full.R

/** When [loading] is set, shows the "loading" message and refreshes the UI state. */
class LoadingStateUpdater(private val loading: Boolean, private val host: EditorActivity) {
    suspend operator fun invoke() {
        if (loading) {
            Y1_2.v(
                host,
                host.getString(R.string.loading)
            )
            val uiStateFlow = host.viewModel.uiStateFlow
            // compareAndSet fails if another writer changed the value between the read and the
            // set, so the loop rereads and retries until its own copy is stored.
            while (true) {
                val current = uiStateFlow.value
                val next = current.copy()
                if (uiStateFlow.compareAndSet(
                        current,
                        next
                    )
                ) break
            }
        }
    }
}
