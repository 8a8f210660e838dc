package result

import androidx.lifecycle.ViewModel

/** The result screen's view model (it holds no dependencies). */
class ResultViewModel : ViewModel()
