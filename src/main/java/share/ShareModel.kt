/*
 * Describes the share screen as resource ids for icons and texts, the image Uri to share and a
 * banner flag.
 */
package share

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ShareModel(
    @DrawableRes val iconBack: Int,
    @DrawableRes val iconHome: Int,
    @DrawableRes val iconButton: Int,
    val imageShare: Uri,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val buttonText: Int,
    val isCanShowBanner: Boolean,
)
