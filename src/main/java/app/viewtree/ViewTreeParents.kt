package app.viewtree

import android.view.View
import android.view.ViewParent

/** The parent the view-tree owner lookup walks up to. */
object ViewTreeParents {
    fun getParent(view: View): ViewParent? = view.parent
}
