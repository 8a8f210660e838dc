package app.beautify

/** What the template screen asks its view model to do (BeautifyTemplateViewModel.handleIntent). */
sealed interface BeautyUiState

data object GenerateIntent : BeautyUiState
data object StyleIntent : BeautyUiState
data object SaveIntent : BeautyUiState
data object ResetIntent : BeautyUiState
data object CancelIntent : BeautyUiState
data object ShowAdsIntent : BeautyUiState

/** A request to report a bad result (OpenEmailReport). */
interface ReportCommand
