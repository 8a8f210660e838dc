package callbacks

import android.view.View
import com.velririo.tutorial.vsltemplate4.splash.VslNativeSplashFullScrActivity
import onboarding.fragment.ActionClickListener

/**
 * A start-flow callback of [host], picked by [kind]. Kind 12 (the full-screen native splash, held in
 * RegexHolder.callback) leaves the screen for the next one, as its Create button does.
 */
class ActivityCallback(val kind: Int, val host: Any) : () -> Unit {
    override fun invoke() {
        val activity = host as VslNativeSplashFullScrActivity
        if (!activity.isFinishing) {
            ActionClickListener(3, activity).onClick(activity.findViewById<View>(com.velririo.tutorial.vsltemplate4.R.id.btnCreate))
        }
    }
}
