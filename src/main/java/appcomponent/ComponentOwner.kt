package appcomponent

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import mediastore.MediaRepository
import usecase.GenerateRepository

/** An Application that holds the dependency component the view-model factories read. */
interface ComponentOwner {
    fun component(): Component
}

/** The dependency component: its repositories. */
interface Component {
    fun repositories(): Repositories
}

/** The repositories the edit and gallery view models are built with. */
interface Repositories {
    fun generateRepository(): GenerateRepository
    val mediaRepository: Lazy<MediaRepository>
}

/** The Application of the view-model creation extras, as the component owner. */
fun CreationExtras.componentOwner(): ComponentOwner =
    this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as ComponentOwner
