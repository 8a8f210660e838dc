package support

import androidx.lifecycle.ViewModel

/** The support screen's view model that app.di5.ModuleProvider id 8 builds a factory for. */
class SupportService : ViewModel()
