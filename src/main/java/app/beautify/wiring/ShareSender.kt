package app.beautify.wiring

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import app.config.FeatureConfigDelegate
import navigation.ShareNavigation
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * The host's ShareNavigation (bound in Koin): hands a picture to the system's share sheet as an
 * ACTION_SEND of a content Uri from the app's FileProvider, which the receiver may read.
 */
class ShareSender : ShareNavigation {
    override fun shareImageFromActivity(activity: Activity, path: String) {
        val authority = GlobalContext.get().get<FeatureConfigDelegate>().commonConfig.getFileProviderAuthority()
        val uri = FileProvider.getUriForFile(activity, authority, File(path))
        val send = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(send, null))
    }
}
