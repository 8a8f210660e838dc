/*
 * Handles a failed generation: while the stored failure count for the current feature (hair or
 * outfit) is below the configured limit, it only increments that count; otherwise it sends
 * CloseEvent on the view model's event channel.
 */
package app.avatar

import com.facebook.appevents.l_2

class CheckGenerationFailureLambda(private val viewModel: ClothesEditViewModel) {

    // Counts failed generations until the configured limit is reached, then closes the screen
    suspend operator fun invoke() {
        val currentState = viewModel.uiStateFlow.value
        val isHairFeature = currentState.isHairFeature
        val pref = viewModel.pref
        with(l_2.a ?: throw UninitializedPropertyAccessException("lateinit property configClothes has not been initialized")) {
            if (isHairFeature) {
                // The comparison is strict: with a limit of 2, counts 0 and 1 are raised to 1 and
                // 2, and at 2 the close path runs.
                if (adsConfig.valueProvider() > pref.prefs.getInt("count_number_hair_gen_failure", 0)) {
                    pref.saveHairGenFailureCount((pref.prefs.getInt("count_number_hair_gen_failure", 0) + 1))
                    return@invoke
                }
            } else {
                if (adsConfig.valueProvider() > pref.prefs.getInt("count_number_outfit_gen_failure", 0)) {
                    pref.saveOutfitGenFailureCount((pref.prefs.getInt("count_number_outfit_gen_failure", 0) + 1))
                    return@invoke
                }
            }

            viewModel.eventChannel.send(CloseEvent)
        }
    }
}
