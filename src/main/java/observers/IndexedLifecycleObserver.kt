package observers

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import app.base2.ActivityHelper

/**
 * A lifecycle observer for [target]; kind 5 (ActivityHelper) publishes every lifecycle event of
 * its owner into the helper's lifecycleFlow.
 */
class IndexedLifecycleObserver(val kind: Int, val target: Any) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        (target as ActivityHelper).lifecycleFlow.value = event
    }
}
