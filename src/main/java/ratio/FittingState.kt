package ratio

/** The expand screen's ratio choice (expand.ExpandEditUiState.currentRatio): expandmodel.ExpandOption. */
typealias FittingState = expandmodel.ExpandOption
