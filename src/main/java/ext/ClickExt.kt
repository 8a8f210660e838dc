package ext

import android.view.View

/** Click wiring of the camera tools: [action] gets the clicked view. */
object ClickExt {
    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Unit) {
        view.setOnClickListener { action(it) }
    }
}
