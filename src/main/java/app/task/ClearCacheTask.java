/*
 * Background task that clears the peer value of the shared NodeTracker and returns null, so
 * deliver receives null.
 */
package app.task;

import app.layout.nodes.NodeTracker;

public final class ClearCacheTask extends BaseTask {
    public ClearCacheTask(NodeTracker cache) {
        super(cache);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        this.store.peer = null;
        return null;
    }
}
