package content

import androidx.fragment.app.Fragment

/** Holds the [payload] that it passes on to the ContentFragment it creates. */
class HostFragment : Fragment() {
    var payload: Any? = null
}
