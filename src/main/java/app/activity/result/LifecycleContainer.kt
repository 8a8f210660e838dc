/*
 * Wraps a lifecycle with an initially empty, untyped pending-entries list.
 */
package app.activity.result

import androidx.lifecycle.Lifecycle

class LifecycleContainer(val lifecycle: Lifecycle) {

    val pendingEntries = ArrayList<Any>()

}
