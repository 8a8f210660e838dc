package app.ads3

import app.ads6.AdCallback
import java.util.concurrent.CopyOnWriteArrayList

class AdCallbackList {
    val listeners = CopyOnWriteArrayList<AdCallback>()

    fun newForwarder(defer: Boolean = false) = AdCallbackForwarder(null, this, defer)

    fun dispatch(action: (callback: AdCallback) -> Unit) {
        listeners.forEach(action)
    }

    fun addCallback(adCallback: AdCallback) {
        if (!listeners.contains(adCallback)) listeners.add(adCallback)
    }

    fun removeCallback(adCallback: AdCallback) {
        if (listeners.contains(adCallback)) listeners.remove(adCallback)
    }
}
