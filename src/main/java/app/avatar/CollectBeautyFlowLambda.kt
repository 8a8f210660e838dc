/*
 * Collects the repository beauty flow into an ActionDispatcher for the view model.
 */
package app.avatar

class CollectBeautyFlowLambda(private val viewModel: ClothesEditViewModel) {

    suspend operator fun invoke() {
        viewModel.dataUiRepo.getBeautyFlowFactory().collect(ActionDispatcher(8,viewModel))
    }
}
