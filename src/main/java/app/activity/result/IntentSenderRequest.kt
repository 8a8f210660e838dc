/*
 * Bundles an IntentSender with an optional fill-in Intent and a pair of flag values and mask, as a
 * Parcelable value.
 */
package app.activity.result

import creators.ReportAction
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

public class IntentSenderRequest(
    public val intentSender: IntentSender,
    public val fillInIntent: Intent?,
    public val flagsValues: Int,
    public val flagsMask: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the sender, the possibly null fill-in Intent, the flag values, then the mask, and
     * unparceling must read them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }


    public companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<IntentSenderRequest> = ReportAction(10) as Parcelable.Creator<IntentSenderRequest>
    }
}
