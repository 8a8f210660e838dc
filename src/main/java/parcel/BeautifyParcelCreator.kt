/*
 * Rebuilds the beautify states from a Parcel: the kind given at construction picks one branch,
 * which reads fields in a fixed order, and the result is cast to T. An unknown kind throws in both
 * methods.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import beautify.ErrorResult
import beautify.ProcessingState
import beautify.StyleState
import beautify.SuccessResult
import model.BeautifyItem

/**
 * One Parcelable.Creator for the beautify states, chosen by kind: 2 ErrorResult, 3 Processing,
 * 4 SuccessResult, 5 StyleState. Each reads back what the class's writeToParcel wrote.
 */
class BeautifyParcelCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        2 -> {
            val message = parcel.readString().orEmpty()
            // The message comes first, then a presence int: 0 leaves the code null, and any other
            // value means a second int follows with the code itself. So the flag must be written
            // before the value.
            ErrorResult(message, if (parcel.readInt() == 0) null else parcel.readInt())
        }
        3 -> ProcessingState.Processing
        4 -> SuccessResult(parcel.readString().orEmpty())
        5 -> {
            val count = parcel.readInt()
            // A count precedes the items, and the trailing int is read only after all of them. For
            // example, a count of 2 consumes two BeautifyItems and then the int.
            val styles = List(count) { BeautifyItem.CREATOR.createFromParcel(parcel) }
            StyleState(styles, parcel.readInt())
        }
        else -> throw IllegalArgumentException("Unknown kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T> = when (kind) {
        2 -> arrayOfNulls<ErrorResult>(size)
        3 -> arrayOfNulls<ProcessingState.Processing>(size)
        4 -> arrayOfNulls<SuccessResult>(size)
        5 -> arrayOfNulls<StyleState>(size)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    } as Array<T>
}
