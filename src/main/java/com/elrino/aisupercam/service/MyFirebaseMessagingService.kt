/*
 * Receives push messages and shows them as notifications that open SplashActivity. handleIntent is
 * the gate: an incoming intent reaches the base class only when the "notification" preference is
 * on (it defaults to true) and, on API 33 and above, POST_NOTIFICATIONS is granted.
 * onMessageReceived creates the channel on API 26 and above, then builds a notification from the
 * message's notification payload.
 */
package com.elrino.aisupercam.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import channel.NotificationChannelFactory
import com.elrino.aisupercam.ui.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import compat.NotificationBuilder
import compat.NotificationStyle
import config.ConfigLazies
import core.AppInstance
import permission.PermissionHelper
import prefs.AppPreferences

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val preferencesProvider = lazy(ConfigLazies(24))

    private val permissionHelper = lazy(ConfigLazies(25))

    override fun handleIntent(intent: Intent) {
        if ((preferencesProvider.value as AppPreferences).preferences.getBoolean("notification", true)) {
            // When the permission is missing, returning before super skips the base handling that
            // leads to onMessageReceived, so the message is dropped silently.
            if (Build.VERSION.SDK_INT >= 33 && !((permissionHelper.value as PermissionHelper).isGranted(AppInstance.get(), "android.permission.POST_NOTIFICATIONS"))) return
            super.handleIntent(intent)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannelFactory.prepare()
            val channel: NotificationChannel = NotificationChannelFactory.create()
            val notificationManager =
                getSystemService("notification") as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Data-only messages have no notification payload and show nothing, although the channel
        // has already been created by then.
        val notification = remoteMessage.notification ?: return

        val intentActivity = Intent(this, SplashActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras; FLAG_IMMUTABLE is required on API 31 and above.
        val pendingIntentActivity =
            PendingIntent.getActivity(this, 0, intentActivity, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        val remoteTitle = notification.title
        val remoteText = notification.body

        // The notification is posted below with id 0, so a new message replaces the previous
        // notification instead of stacking.
        val builder =
            NotificationBuilder(this, "glowify_ai_photo_beauty").apply {
                contentTitle = NotificationBuilder.limitLength(remoteTitle)
                contentText = NotificationBuilder.limitLength(remoteText)
                baseNotification.icon = 2131755008
                setStyle(NotificationStyle(11))
                contentIntent = pendingIntentActivity
                priority = 0
            }
        (getSystemService("notification") as NotificationManager).notify(0, builder.build())
    }
}
