package templates

import androidx.lifecycle.ViewModel
import datasource.DataRepository

/** The template screen's view model; its state comes from the repository, made on first use. */
class TemplateViewModel(val repository: Lazy<DataRepository>) : ViewModel()
