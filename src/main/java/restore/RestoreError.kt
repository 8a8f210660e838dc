/*
 * Parcelable error state with a message and an optional numeric code.
 */
package restore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestoreError(val message: String, val errorCode: Int?) : Parcelable, ProcessState {
    override fun toString(): String = "Error(message=$message, errorCode=$errorCode)"
}
