package com.elrino.aisupercam.ui.settinglanguage

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.android.Modules
import app.settinglanguage.ActivityStoreProvider
import app.settinglanguage.LanguageListContinuation
import app.settinglanguage.LanguageSettingLambda
import app.settinglanguage.LanguageSettingState
import app.settinglanguage.LanguageSettingViewModel
import app.settinglanguage.SelectedLanguageContinuation
import databinding.ActivitySettingLanguageBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import utils.LocaleContext

/**
 * Settings' language screen: the first-open language list with the saved language checked. A tapped
 * language is saved and applied (LanguageSettingLambda kind 1) and the screen answers RESULT_OK;
 * the back image closes it (kind 0).
 */
class SettingLanguageActivity : AppCompatActivity() {
    lateinit var binding: ActivitySettingLanguageBinding

    val adapter = SettingLanguageAdapter()

    /** Koin's view model for this screen, kept in its ViewModelStore (the store and extras from ActivityStoreProvider). */
    @OptIn(KoinInternalApi::class)
    val viewModel: LanguageSettingViewModel by lazy {
        resolveViewModel(
            LanguageSettingViewModel::class,
            ActivityStoreProvider(this, 0)() as ViewModelStore,
            extras = ActivityStoreProvider(this, 1)() as CreationExtras,
            scope = getKoinScope(),
        )
    }

    /** The saved language sets the screen's locale, as the first-open screens' base does. */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContext.wrap(newBase, Modules.commonModule.provide().languageCode))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener { LanguageSettingLambda(this, 0)(null) }
        adapter.onItemClick = { LanguageSettingLambda(this, 1)(it) }
        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        binding.rvLanguage.adapter = adapter
        if (viewModel.state.value.listLanguage.isEmpty()) {
            val repository = viewModel.languageRepo
            val listLanguage = repository.listLanguage()
            viewModel.state.value = LanguageSettingState(listLanguage, repository.currentLanguage(listLanguage))
        }
        viewModel.stateFlow.map { it.listLanguage }.distinctUntilChanged()
            .onEach(LanguageListContinuation(this)).launchIn(lifecycleScope)
        viewModel.stateFlow.mapNotNull { it.currentLanguage }.distinctUntilChanged()
            .onEach(SelectedLanguageContinuation(this)).launchIn(lifecycleScope)
    }
}
