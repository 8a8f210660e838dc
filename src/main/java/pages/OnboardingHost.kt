package pages

/**
 * The activity that holds the onboarding pages (VslTemplate4OnboardingActivity). Pages cast the
 * context they attach to to this type, so a page attached anywhere else fails at attach.
 */
interface OnboardingHost
