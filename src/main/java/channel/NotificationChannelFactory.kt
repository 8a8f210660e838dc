package channel

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.annotation.RequiresApi
import com.elrino.aisupercam.R
import core.AppInstance

/** The push notifications' channel ("glowify_ai_photo_beauty", the id the push handler posts to), named after the app. */
object NotificationChannelFactory {
    private const val CHANNEL_ID = "glowify_ai_photo_beauty"

    private var name: CharSequence = CHANNEL_ID

    /** Reads the channel's name before create makes it. */
    fun prepare() {
        name = AppInstance.get().getString(R.string.app_name)
    }

    @RequiresApi(26)
    fun create(): NotificationChannel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
}
