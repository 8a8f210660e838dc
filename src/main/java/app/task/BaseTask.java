/*
 * AsyncTask base that hands its result string to deliver on completion. The default deliver only
 * detaches and releases the listener when one is set; subclasses override it to use the string
 * first.
 */
package app.task;

import app.layout.nodes.NodeTracker;

import android.os.AsyncTask;

import layouts.IncludedLayouts;

public abstract class BaseTask extends AsyncTask {
    public IncludedLayouts listener;
    public final NodeTracker store;

    public BaseTask(NodeTracker cache) {
        this.store = cache;
    }

    public void deliver(String hierarchy) {
        if (this.listener != null) {
            IncludedLayouts listener2 = this.listener;
            listener2.callback = null;
            listener2.release();
        }
    }

    @Override
    public void onPostExecute(Object result) {
        deliver((String) result);
    }
}
