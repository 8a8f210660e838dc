/*
 * Owns the language screen state as a StateFlow that starts with an empty list and no current
 * language.
 */
package app.settinglanguage

import androidx.lifecycle.ViewModel
import app.settinglanguage.LanguageRepository
import app.prefs2.AppPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LanguageSettingViewModel(
    @JvmField
    val languageRepo: LanguageRepository,
    @JvmField
    val sharePref: AppPrefs,
) : ViewModel() {
    /**
     * Public and mutable: LanguageSettingLambda writes new state straight into it.
     */
    @JvmField
    val state =
        MutableStateFlow(
            LanguageSettingState(
                emptyList(),
                null,
            ),
        )

    @JvmField
    val stateFlow: StateFlow<LanguageSettingState> = state.asStateFlow()
}
