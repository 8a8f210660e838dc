package app.avatar

internal suspend fun hideLoadingState(viewModel: ClothesGenerateViewModel) {
    // Sends NoneTitleColor(false); no UI state is changed here.
    viewModel.eventChannel.send(NoneTitleColor(false))
}
