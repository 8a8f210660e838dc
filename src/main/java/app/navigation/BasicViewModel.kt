package app.navigation

import androidx.lifecycle.ViewModel

/** The plain view model of the shortcut screens that show no ad (Koin: ShortCutModule). */
class BasicViewModel : ViewModel()
