package photopicker

import androidx.fragment.app.Fragment

/** Base of the fragments shown inside a pickphotohost.PickPhotoHostActivity. */
open class BasePickPhotoFragment : Fragment()
