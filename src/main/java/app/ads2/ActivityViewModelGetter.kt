package app.ads2

import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity

// Supplies the activity's view-model factory, store or creation extras, chosen by kind.
class ActivityViewModelGetter (
    private val activity: VslTemplate4OnboardingActivity,
    private val kind: Int
) : () -> Any? {
    /**
     * Any kind other than 0 or 1 falls back to the creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
