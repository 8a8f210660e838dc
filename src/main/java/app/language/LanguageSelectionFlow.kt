package app.language

import app.language.model.Language
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import onboarding3.LanguageUiState

/**
 * The languages the user picks on a language screen: each change of the selection after the
 * first one, which is the default setupViews selects (or the one passed in ARG_LFO_ITEM). The
 * empty starting state (no selection) is skipped.
 */
class LanguageSelectionFlow(private val source: StateFlow<LanguageUiState>) : Flow<Language> {
    override suspend fun collect(collector: FlowCollector<Language>) {
        source.map { it.selectedLanguage }.filterNotNull().distinctUntilChanged().drop(1).collect(collector)
    }
}
