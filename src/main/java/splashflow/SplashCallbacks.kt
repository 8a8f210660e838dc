package splashflow

import com.elrino.aisupercam.ui.splash.SplashActivity

/**
 * The splash's callbacks, picked by [kind]. Kind 4 is the skip-splash check that the fifth tap on
 * the splash runs (ActionClickListener kind 21): the splash stops waiting and goes on to the next
 * screen, unless it is already finishing.
 */
class SplashCallbacks(val splash: SplashActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (!splash.isFinishing) {
            splash.navigateNext()
        }
    }
}
