/*
 * Copies incoming rollout assignments with parameter values cut to 256 characters and stores them
 * in the user metadata's rollout store. When the store accepts the update, a snapshot of the new
 * state is queued on the background worker.
 */
package app.rollouts

import android.util.Log
import app.camera2.BackgroundTask
import concurrency.BackgroundWorker
import interop.RolloutsState
import metadata.UserMetadata
import model.RolloutAssignment
import state.RolloutStateStore

class RolloutsStateUpdater(private val userMetadata: UserMetadata) {

    fun updateRolloutsState(
        rolloutsState: RolloutsState
    ) {
        val assignments = rolloutsState.rolloutAssignments.map {
            val parameterValue = it.parameterValue
            RolloutAssignment(
                it.rolloutId,
                it.parameterKey,
                if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue,
                it.variantId,
                it.templateVersion
            )
        }
        // Holding the store's lock keeps the update and the snapshot together against other code
        // that locks the same store.
        synchronized(userMetadata.rolloutStateStore as RolloutStateStore) {
            val success = (userMetadata.rolloutStateStore as RolloutStateStore).updateAssignments(assignments)
            if (success) {
                val resultState = (userMetadata.rolloutStateStore as RolloutStateStore).snapshot()
                (userMetadata.worker as BackgroundWorker).executor.submit(BackgroundTask(userMetadata, 4, resultState))
            }
        }
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null)
        }
    }
}
