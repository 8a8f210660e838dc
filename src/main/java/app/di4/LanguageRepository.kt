package app.di4

import androidx.lifecycle.ViewModelProvider

/** The view model factory the camera screen builds its StyleViewModel with (a no-argument constructor). */
object LanguageRepository {
    val factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
}
