package pickphotohost

import androidx.appcompat.app.AppCompatActivity
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoModule
import com.elrino.photopicker.ui.basepickphoto.listener.PickPhotoModuleCallBack

/** Hosts the pick-photo fragments and holds the module they read their config from. */
open class PickPhotoHostActivity : AppCompatActivity(), PickPhotoModuleCallBack {
    var module: PickPhotoModule = PickPhotoModule(null)

    override fun pickPhotoModule(): PickPhotoModule = module
}
