/*
 * Invoking it collects owner's reloadCoroutine into ActionDispatcher(7, owner), suspending until
 * that flow completes.
 */
package session

import app.erase.ActionDispatcher

internal class SessionStoreWriter(private val owner: SessionStore) {
    suspend operator fun invoke() {
        owner.reloadCoroutine.collect(ActionDispatcher(7, owner))
    }
}
