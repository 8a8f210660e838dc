/*
 * Immutable state of the beautify template screen, made Parcelable so it can go into a Parcel.
 */
package app.beautify

import android.os.Parcelable
import app.model.TemplateStyle
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeautifyTemplateUiState(
    val processState: ReloadCoroutine,
    val imageOrigin: String,
    val imageAfterGen: String,
    val numGenFail: Int,
    val currentStyleModel: TemplateStyle,
    val styleItems: List<TemplateStyle>,
    val isCanShowBanner: Boolean,
    val isReportClicked: Boolean
) : Parcelable
