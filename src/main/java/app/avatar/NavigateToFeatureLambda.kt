/*
 * Sends NavigateBack with the current origin image path and an option chosen by the hair flag.
 */
package app.avatar

class NavigateToFeatureLambda(private val viewModel: ClothesEditViewModel) {

    suspend operator fun invoke(){
        // The two option values differ in case: "Hair" versus lowercase "outfit".
        viewModel.eventChannel.send(
            NavigateBack(
                imagePath = viewModel.uiStateFlow.value.imageOriginPath,
                typeOption = if (viewModel.uiStateFlow.value.isHairFeature) {
                    "Hair"
                } else {
                    "outfit"
                }
            )
        )
    }
}
