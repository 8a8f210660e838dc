/*
 * Wraps the selected style tag in a parcelable data class.
 */
package app.avatar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DataSelectedState(val tagStyleSelected: String) : Parcelable
