package content

import androidx.fragment.app.Fragment

/** A content page; it shows what its host hands over in [payload]. */
class ContentFragment : Fragment() {
    var payload: Any? = null
}
