package app.beautify

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a template generation stands: idle, running (ResetState), failed (ErrorState) or ready to retry (ReloadState). */
sealed interface GenerateStatus : Parcelable {
    @Parcelize
    data object Idle : GenerateStatus
}

/** The non-idle states. */
interface ReloadCoroutine : GenerateStatus

/** The retry hint is shown (5 seconds after a failure or a first generate). */
@Parcelize
data object ReloadState : ReloadCoroutine

/** A generation is running. */
@Parcelize
data object ResetState : ReloadCoroutine

typealias ErrorState = ErrorProcessState
