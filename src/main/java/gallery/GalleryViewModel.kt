package gallery

import androidx.lifecycle.ViewModel
import mediastore.MediaRepository

/** The gallery screen's view model over the device's media ([mediaRepository]). */
class GalleryViewModel(val mediaRepository: MediaRepository) : ViewModel()
