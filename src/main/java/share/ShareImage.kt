/*
 * Pairs a weakly held activity with a ShareType.
 */
package share

import android.app.Activity
import sharing.ShareType
import java.lang.ref.WeakReference

data class ShareImage(
    val activity: WeakReference<Activity>,
    val type: ShareType
)
