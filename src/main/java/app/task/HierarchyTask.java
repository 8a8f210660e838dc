/*
 * Background task that serializes a JSON payload off the main thread and, on completion, sends the
 * string to each registered view node whose tag is in a copied id set. Mode 0 always serializes
 * and marks nodes with state 3, skipping nodes already in that state. Any other mode publishes
 * only when the payload differs from the one kept in the shared NodeTracker, and marks nodes with
 * state 2. In both modes a node is skipped when its hierarchy was updated after this task's
 * timestamp, and the base deliver then releases the listener.
 */
package app.task;

import views.ViewNode;

import registry.NodeRegistry;

import json.JsonUtils;

import hierarchy.NativeViewHierarchy;

import bridge.Bridge;

import app.layout.nodes.NodeTracker;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

public final class HierarchyTask extends BaseTask {
    public final int mode;
    public final HashSet ids;
    public final JSONObject payload;
    public final long timestamp;

    public HierarchyTask(NodeTracker cache, HashSet hashSet, JSONObject jSONObject, long j, int i) {
        super(cache);
        this.mode = i;
        // Copied so that later changes to the caller's set do not alter which nodes this task
        // targets.
        this.ids = new HashSet(hashSet);
        this.payload = jSONObject;
        this.timestamp = j;
    }

    @Override
    public final void deliver(String hierarchy) {
        int i = this.mode;
        if (i == 0) {
            NodeRegistry registry = NodeRegistry.instance;
            if (registry != null) {
                for (Object item : Collections.unmodifiableCollection(registry.nodes)) {
                    ViewNode node = (ViewNode) item;
                    if (this.ids.contains(node.tag)) {
                        NativeViewHierarchy hierarchy2 = node.hierarchy;
                        // Only pushed once per node: state 3 marks it as already sent.
                        if (this.timestamp >= hierarchy2.lastUpdated && hierarchy2.state != 3) {
                            hierarchy2.state = 3;
                            Bridge.send(hierarchy2.getView(), "setNativeViewHierarchy", hierarchy);
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(hierarchy)) {
            NodeRegistry registry2 = NodeRegistry.instance;
            if (registry2 != null) {
                for (Object item2 : Collections.unmodifiableCollection(registry2.nodes)) {
                    ViewNode node2 = (ViewNode) item2;
                    if (this.ids.contains(node2.tag)) {
                        NativeViewHierarchy hierarchy3 = node2.hierarchy;
                        if (this.timestamp >= hierarchy3.lastUpdated) {
                            hierarchy3.state = 2;
                            Bridge.send(hierarchy3.getView(), "setNativeViewHierarchy", hierarchy);
                        }
                    }
                }
            }
        }
        super.deliver(hierarchy);
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                return this.payload.toString();
            default:
                NodeTracker cache = this.store;
                // Nothing to publish when the payload equals the last one stored.
                if (!JsonUtils.equalJson(this.payload, (JSONObject) cache.peer)) {
                    // The payload is recorded before it is sent, so a task built later with an
                    // equal payload returns null.
                    cache.peer = this.payload;
                    return this.payload.toString();
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                deliver((String) result);
                return;
            default:
                deliver((String) result);
                return;
        }
    }
}
