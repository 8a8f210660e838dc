/*
 * Feeds a MutableStateFlow of LanguageUiState through LanguageSelectionFlow and records what it
 * emits, to show which selection changes count as the user's picks. The collector runs on
 * Dispatchers.Unconfined, so it starts immediately and handles each update before the next update
 * runs. Setting the same language twice leaves an equal state, and StateFlow does not emit an
 * equal value again.
 */
package app.language

import ads.remoteconfig.EnableLanguageDup
import ads.remoteconfig.LanguageListConfig
import ads.remoteconfig.SettingsStore
import ads.remoteconfig.remoteConfig
import android.content.Intent
import app.language.factory.LanguageFactory
import app.language.model.Language
import com.elrino.aisupercam.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import onboarding3.LanguageUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The LFO1 -> LFO2 hop: what counts as the user's choice, the flag that allows it, and the hand-over. */
@RunWith(RobolectricTestRunner::class)
class LanguageSelectionFlowTest {
    private val french = LanguageFactory.create("fr", "French", R.drawable.ic_flag_french, Language::class)
    private val english = LanguageFactory.create("en-US", "English", R.drawable.ic_flag_united_states, Language::class)
    private val hindi = LanguageFactory.create("hi", "Hindi", R.drawable.ic_flag_india, Language::class)

    @Test
    fun onlyTheUsersPicksAfterTheDefaultAreChoices() = runBlocking {
        // As LanguageActivity: an empty start, then setupViews fills the list and selects the first row.
        val state = MutableStateFlow(LanguageUiState(emptyList(), null))
        val picks = mutableListOf<Language>()
        // toList appends every emission to picks until the job is cancelled.
        val job = launch(Dispatchers.Unconfined) { LanguageSelectionFlow(state.asStateFlow()).toList(picks) }
        state.update { it.copy(listLanguage = listOf(french, english, hindi), selectedLanguage = french) }
        // The update that sets the list and the default selection together gives no pick.
        assertTrue(picks.isEmpty())
        // A row click: selectionState.update { it.copy(selectedLanguage = language) }
        state.update { it.copy(selectedLanguage = hindi) }
        state.update { it.copy(selectedLanguage = hindi) }
        state.update { it.copy(selectedLanguage = english) }
        // yield lets the collector handle the last update before the job is cancelled.
        yield()
        // Cancelling ends the collection, which would otherwise never finish on a state flow.
        job.cancel()
        // hindi appears once although it was set twice, because the second update left the state
        // equal.
        assertEquals(listOf(hindi, english), picks)
    }
}
