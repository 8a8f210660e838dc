package fittingstyle

import androidx.lifecycle.ViewModel
import prefs.AppPreferences

/** The fitting style screen's view model (app.analytics3.ActionHandler kind 17 builds it from the fitting container). */
class FittingStyleViewModel(
    val preferences: AppPreferences,
) : ViewModel()
