package pickphoto.model

import android.os.Parcelable

/** What the photo picker is opened for, carried in its PickPhotoArg (a plain pick, a cloth to try on, ...). */
interface PickPhotoResult : Parcelable
