/*
 * Carries an activity's result code and optional Intent through a Parcel; toString names the two
 * standard codes and prints any other as its number, so a code of 5 shows as resultCode=5.
 */
package app.activity.result

import creators.ReportAction
import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

public class ActivityResult(
    public val data: Intent?,
    public val resultCode: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return ("ActivityResult{"
                + "resultCode="
                + (when (resultCode) {
                    Activity.RESULT_OK -> "RESULT_OK"
                    Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                    else -> resultCode.toString()
                })
                + ", data=" + data + '}')
    }

    /**
     * Wire order is the result code, then a 0/1 presence flag, then the Intent only when it is
     * non-null, and a reader must consume them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    public companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<ActivityResult> = ReportAction(9) as Parcelable.Creator<ActivityResult>
    }
}
