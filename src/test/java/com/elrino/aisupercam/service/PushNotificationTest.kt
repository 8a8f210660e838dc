/*
 * Delivers a push message as the platform would and checks what MyFirebaseMessagingService posts.
 * deliver() builds the messaging-event intent with title and body extras, asserts that the package
 * resolves it to that service, then creates and starts the service with it. The posted property
 * reads back the notifications posted so far. The two tests differ only in the notification
 * permission and the "notification" preference.
 */
package com.elrino.aisupercam.service

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.elrino.aisupercam.ui.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.AppPreferences

/**
 * A push message delivered as the platform does: the messaging intent resolves to the registered
 * handler, which is started with it and posts the message's notification, unless the "notification"
 * preference is off or notifications are not permitted.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Re-read on each access, so it reflects every notification posted earlier in the test.
     */
    private val posted: List<Notification>
        get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun deliver(title: String, body: String) {
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.packageName)
            .putExtra(RemoteMessage.EXTRA_TITLE, title).putExtra(RemoteMessage.EXTRA_BODY, body)
        val service = app.packageManager.resolveService(intent, 0)!!.serviceInfo
        // Fails early if the manifest routes the messaging action to some other service.
        assertEquals(MyFirebaseMessagingService::class.java.name, service.name)
        // startCommand passes flags 0 and start id 1, so the intent arrives as a started service
        // would receive it.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aMessageWithATitleAndABodyIsPostedAndOpensTheApp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver("New looks", "Try the new hair styles")
        val notification = posted.single()
        assertEquals("New looks", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Try the new hair styles", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("glowify_ai_photo_beauty", notification.channelId)
        assertEquals(2131755008, notification.smallIcon.resId)
        // The tap target is the intent saved in the shadow of the content PendingIntent.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opens.component!!.className)
    }

    @Test
    fun nothingIsPostedWithoutTheNotificationPermissionOrWithThePreferenceOff() {
        // No permission has been granted yet at this point.
        deliver("New looks", "Try the new hair styles")
        assertTrue(posted.isEmpty())
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // commit() writes synchronously, so the next delivery already reads the preference as off.
        AppPreferences(app).preferences().edit().putBoolean("notification", false).commit()
        deliver("New looks", "Try the new hair styles")
        assertTrue(posted.isEmpty())
    }
}
