package binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding

/** View binding of layout_item_text_option: one filter category of the camera (TextOptionAdapter). */
class ActivityPhotoPickerBinding(
    private val rootView: LinearLayout,
    val btnTextOptionFilter: AppCompatTextView,
    @Suppress("UNUSED_PARAMETER") unused: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
