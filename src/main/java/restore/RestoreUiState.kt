/*
 * Parcelable restore-screen state that the generate step stores in the saved-state handle via
 * copy.
 */
package restore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RestoreUiState(
    val processState: ProcessState,
    val imageOrigin: String,
    val imageAfterGen: String,
    val numGenFail: Int,
    val isCanShowBanner: Boolean,
    val isImageLoaded: Boolean,
    val isReportClicked: Boolean
) : Parcelable
