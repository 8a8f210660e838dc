package app.dispatch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What PromptDialogFragment shows, passed under "KEY_INFO": the title, the optional content, the
 * two button texts and an optional icon drawn at the start of the positive button.
 */
@Parcelize
data class FittingState(
    val title: String,
    val content: String,
    val positiveText: String,
    val negativeText: String,
    val positiveIcon: Int? = null,
) : Parcelable
