/*
 * Marker interface that adds no members, so implementers supply the full Parcelable contract.
 */
package beautify;

import android.os.Parcelable;

public interface SavedStateParcelable extends Parcelable {

}
