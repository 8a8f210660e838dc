package bundles

import android.os.Bundle
import androidx.core.os.bundleOf

/** Bundle builders: a Bundle of the given pairs, or an empty one. */
object BundleFactory {
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    fun empty(): Bundle = Bundle()

    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
