package app.extensions

import android.view.View
import app.dispatch2.ViewUtils

/** Sets [drawable] as the background and a debounced click listener (app.dispatch2.ViewUtils). */
fun View.setClickableBackground(drawable: Int, onClick: () -> Unit) =
    ViewUtils.setClickableBackground(this, drawable, onClick)
