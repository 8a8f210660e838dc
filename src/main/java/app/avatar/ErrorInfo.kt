/*
 * Parcelable clothes error state carrying a message and an optional numeric error code.
 */
package app.avatar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorInfo(
    val message: String,
    val errorCode: Int?
) : ClothesState, Parcelable {
    override fun toString(): String = "Error(message=$message, errorCode=$errorCode)"
}
