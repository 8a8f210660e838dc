/*
 * Runs collectEraseState each time the activity reaches STARTED and cancels it when the activity
 * drops below STARTED. The function suspends until the lifecycle is destroyed.
 */
package app.erase

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.zallalio.beauty_full.common.removeobject.internal.ui.screen.GlowifyEraseActivity

suspend fun eraseLifecycleCoroutine(activity: GlowifyEraseActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectEraseState(activity)
    }
}
