/*
 * Handles taps on the onboarding buttons. Each tap logs the time elapsed since the fragment's
 * viewStartTime under an event name chosen by type. It then casts the fragment's parent to
 * VslTemplate4OnboardingActivity and asks it to advance.
 */
package app.onboarding

import analytics2.AnalyticsHolder
import android.view.View
import androidx.core.os.bundleOf
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity

// type 0 is the next button, any other type the skip ads button
class OnboardingClickListener(private val fragment: OnboardingFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Milliseconds since the page was last selected. For example, selected at 1000 and
                // tapped at 4500 gives 3500.
                val engagementTime = System.currentTimeMillis() - fragment.viewStartTime
                val bundle =
                    bundleOf("engagement_time" to engagementTime)
                AnalyticsHolder.firebaseAnalytics?.logEvent("ob4_complete", bundle)

                (fragment.parentOnboarding as VslTemplate4OnboardingActivity).onNextClicked()
            }

            else -> {
                val engagementTime = System.currentTimeMillis() - fragment.viewStartTime
                val bundle =
                    bundleOf("engagement_time" to engagementTime)
                AnalyticsHolder.firebaseAnalytics?.logEvent("complete_ob4", bundle)

                (fragment.parentOnboarding as VslTemplate4OnboardingActivity).onNextClicked()
            }
        }
    }
}
