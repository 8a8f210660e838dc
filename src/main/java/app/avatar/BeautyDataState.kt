/*
 * Parcelable pair of beauty item lists: adapter-formatted items kept alongside the original items.
 */
package app.avatar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import model.BeautyItem

@Parcelize
data class BeautyDataState(
    val beautyFormatToAdapterState: List<BeautyItem>,
    val beautyDataOriginState: List<BeautyItem>
) : Parcelable
