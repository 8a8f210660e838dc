package app.language.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of the first-open language list: the locale code that is saved on "Next"
 * (ARG_KEY_SELECTED_LANGUAGE), the name shown and the flag drawable (null shows none). Parcelable,
 * as the LFO2 screen receives the choice made on LFO1 in the extra ARG_LFO_ITEM.
 */
@Parcelize
data class Language(
    val code: String,
    val title: String,
    val flagRes: Int?,
) : Parcelable
