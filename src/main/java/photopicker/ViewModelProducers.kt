package photopicker

import app.pickphoto.pickPhotoStoreLambda
import com.elrino.aisupercam.ui.pickphoto.PickPhotoActivity

/** For the picker's view model, through the app's pickPhotoStoreLambda: kind 0 the ViewModelStore, any other the default creation extras. */
@Suppress("UNCHECKED_CAST")
class ViewModelProducers<T>(private val activity: PickPhotoActivity, private val kind: Int) : () -> T {
    override fun invoke(): T = activity.pickPhotoStoreLambda(kind)() as T
}
