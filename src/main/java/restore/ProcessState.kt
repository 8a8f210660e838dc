package restore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Where one restore attempt stands, kept inside RestoreUiState ("ui_state"): idle before the first
 * attempt, loading while the service works, success with the result saved, or RestoreError.
 */
sealed interface ProcessState : Parcelable

@Parcelize
data object IdleState : ProcessState

@Parcelize
data object LoadingState : ProcessState

@Parcelize
data object SuccessState : ProcessState
