package fittinghome

import androidx.lifecycle.ViewModel
import prefs.AppPreferences
import repository.StyleRepository

/** The fitting home screen's view model (app.analytics3.ActionHandler kind 16 builds it from the fitting container). */
class FittingHomeViewModel(
    val styleRepository: StyleRepository,
    val preferences: AppPreferences,
) : ViewModel()
