/*
 * Builds one erase-screen object row in code: a vertical column with the name text under a frame
 * that stacks the crop, the check mark and the veil. inflate hands back every view, so callers can
 * set the crop and name and show or hide the mark and veil.
 */
package erase

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One row of the erase screen's detected-object list: the object's crop, its name, the check mark
 * of a selected object and a veil over a locked one. Built in code.
 */
class ObjectRowBinding private constructor(
    val root: LinearLayout,
    val objectImage: ImageView,
    val objectName: TextView,
    val viewDisable: View,
    val imageSelected: ImageView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ObjectRowBinding {
            val context = inflater.context
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val frame = FrameLayout(context)
            val objectImage = ImageView(context)
            objectImage.scaleType = ImageView.ScaleType.CENTER_CROP
            // FrameLayout.LayoutParams sizes are in pixels, so the crop is 200 x 200 px at any
            // screen density.
            frame.addView(objectImage, FrameLayout.LayoutParams(200, 200))
            val imageSelected = ImageView(context)
            imageSelected.setImageResource(android.R.drawable.checkbox_on_background)
            frame.addView(imageSelected, FrameLayout.LayoutParams(48, 48))
            val viewDisable = View(context)
            viewDisable.setBackgroundColor(Color.argb(128, 255, 255, 255))
            // The veil is added last, so the half-transparent white layer draws over both the crop
            // and the check mark.
            frame.addView(viewDisable, FrameLayout.LayoutParams(200, 200))
            root.addView(frame)
            val objectName = TextView(context)
            root.addView(objectName)
            // With a null parent or attachToParent false, the row comes back unattached and keeps
            // the WRAP_CONTENT params set above.
            if (parent != null && attachToParent) parent.addView(root)
            return ObjectRowBinding(root, objectImage, objectName, viewDisable, imageSelected)
        }
    }
}
