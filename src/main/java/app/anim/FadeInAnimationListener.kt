package app.anim

import android.view.View
import android.view.animation.Animation

/** Keeps the view shown once its fade-in animation (R.anim.fade_in) has ended. */
class FadeInAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
