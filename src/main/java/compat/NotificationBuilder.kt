package compat

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * NotificationCompat's builder under the names the push handler uses: its content fields as
 * properties (their setters keep other JVM names than the builder's own setX), and the small icon
 * set through baseNotification.icon (applied when it builds).
 */
class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    val baseNotification = Notification()

    @set:JvmName("contentTitleValue")
    var contentTitle: CharSequence? = null
        set(value) {
            field = value
            setContentTitle(value)
        }

    @set:JvmName("contentTextValue")
    var contentText: CharSequence? = null
        set(value) {
            field = value
            setContentText(value)
        }

    @set:JvmName("contentIntentValue")
    var contentIntent: PendingIntent? = null
        set(value) {
            field = value
            setContentIntent(value)
        }

    @get:JvmName("priorityValue")
    @set:JvmName("priorityValue")
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT
        set(value) {
            field = value
            setPriority(value)
        }

    override fun build(): Notification {
        setSmallIcon(baseNotification.icon)
        return super.build()
    }

    companion object {
        /** A text cut to the length a notification keeps (NotificationCompat's 5120 characters). */
        fun limitLength(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
