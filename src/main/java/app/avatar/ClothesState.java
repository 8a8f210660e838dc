/*
 * Parcelable marker type for clothes state that adds no members.
 */
package app.avatar;

import android.os.Parcelable;

public interface ClothesState extends Parcelable {
}
