/*
 * Ties a registered key to a lifecycle: on ON_START it publishes the contract and callback in the
 * registry's keyToCallback and delivers any result that was stored while it was stopped, ON_STOP
 * withdraws the callback, and ON_DESTROY unregisters the key. Other events are ignored.
 */
package app.activity.result

import bundles.BundleFactory
import resultcontract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ResultRegistryObserver<I, O>(
    val registry: ActivityResultRegistry, val key: String,
    val callback: ActivityResultCallback<O>, val contract: ActivityResultContract<I, O>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if(Lifecycle.Event.ON_START == event) {
            registry.keyToCallback.put(key, CallbackContractPair(contract, callback))
            // Already parsed results wait in pendingResults and are removed before delivery, so a
            // later start does not deliver them again.
            if(registry.pendingResults.containsKey(key)) {
                @Suppress("UNCHECKED_CAST")
                val result = registry.pendingResults.get(key) as O
                registry.pendingResults.remove(key)
                callback.onActivityResult(result)
            }
            // Raw results kept in savedState are removed, then parsed through the contract before
            // delivery.
            val result = BundleFactory.getParcelable(registry.savedState, key) as ActivityResult?
            if(result != null) {
                registry.savedState.remove(key)
                callback.onActivityResult(contract.parseResult(result.data, result.resultCode))
            }
        } else if(Lifecycle.Event.ON_STOP == event) registry.keyToCallback.remove(key)
        else if(Lifecycle.Event.ON_DESTROY == event) registry.unregister(key)
    }
}
