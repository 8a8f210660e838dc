package app.beautify

import android.os.Parcelable
import app.model.TemplateStyle
import kotlinx.parcelize.Parcelize

/** The template screen's state, kept in SavedStateHandle under BeautifyTemplateViewModel.KEY_UI_STATE. */
@Parcelize
data class SeldaRoState(
    val imageOrigin: String,
    val processState: GenerateStatus,
    val imageAfterGen: String,
    val numGenFail: Int,
    val currentStyleModel: TemplateStyle?,
    val data: List<TemplateStyle>,
    val isFirstImage: Boolean,
    val isCanShowBanner: Boolean,
    val isReportClicked: Boolean = false,
) : Parcelable
