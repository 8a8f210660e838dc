// Stand-in for Firebase Cloud Messaging's message (firebase-messaging is not served here): the
// extras of the messaging intent; a title or a body under EXTRA_TITLE / EXTRA_BODY makes its
// notification payload, without them it is a data-only message.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val extras: Bundle) {
    val notification: Notification?
        get() = if (extras.containsKey(EXTRA_TITLE) || extras.containsKey(EXTRA_BODY)) {
            Notification(extras.getString(EXTRA_TITLE), extras.getString(EXTRA_BODY))
        } else {
            null
        }

    class Notification(val title: String?, val body: String?)

    companion object {
        const val EXTRA_TITLE = "notification.title"
        const val EXTRA_BODY = "notification.body"
    }
}
