package extensions

import android.view.View

/** Runs [action] with the clicked view on each click of [view]. */
object ViewExtensions {
    @JvmStatic
    fun setOnViewClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }
}
