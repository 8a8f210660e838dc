package screen

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner

/**
 * A screen that handles a back press itself, suspending while it does (ActionLambda kind 14 runs
 * handleBack in the screen's lifecycle scope, one at a time).
 */
interface BackHandlingScreen : LifecycleOwner {
    suspend fun handleBack(args: Bundle)
}
