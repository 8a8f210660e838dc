package app.view

import android.view.View

/** Runs [action] with the view when it is clicked. */
fun View.setOnClick(action: (View) -> Unit) = setOnClickListener(action)
