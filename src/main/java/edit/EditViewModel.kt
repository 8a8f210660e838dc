package edit

import androidx.lifecycle.ViewModel
import usecase.GenerateRepository
import usecase.GenerateUseCase

/** The edit screen's view model: it generates through [useCase] and reads [repository]. */
class EditViewModel(val useCase: GenerateUseCase, val repository: GenerateRepository) : ViewModel()
