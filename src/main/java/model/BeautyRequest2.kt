package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One hair or outfit style as StyleListLoader builds it: BeautyRequest2(running id, title, image
 * path). The view model finds a style by id and logs its name.
 */
@Parcelize
data class BeautyRequest2(
    val id: String,
    val name: String,
    val path: String,
) : Parcelable {
    /** The card title (the clothes list shows it). */
    val title: String get() = name

    /** The card image; empty when the style has none. */
    val thumbnail: String get() = path
}
