package mediastore

import android.app.Activity

/** Picks media for [activity]; its images come from the shared MediaRepository. */
class MediaPicker(val activity: Activity)
