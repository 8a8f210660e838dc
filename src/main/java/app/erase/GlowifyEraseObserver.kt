package app.erase

import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity

class GlowifyEraseObserver(private val activity: GlowifyEraseActivity) {

    // Suspends until the activity's event flow completes.
    suspend fun observe() {
        // Every event is handled by case 0 of ActionDispatcher.
        activity.viewModel.events.collect(ActionDispatcher(0, activity))
    }
}
