package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Looks up a view of a bound layout by id, among the root's children (view bindings' lookup). */
object ViewBinder {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
