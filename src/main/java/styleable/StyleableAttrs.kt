package styleable

import com.elrino.aisupercam.R

/**
 * Styleable attribute arrays of the app's custom views. nextButton is the VslOnboardingNextButton
 * styleable (res/values/attrs_onboarding.xml); its attribute names sort so that the indices match
 * the ones VslOnboardingNextButton reads (0 first background .. 11 second vertical padding).
 */
object StyleableAttrs {
    @JvmField
    val nextButton: IntArray = R.styleable.VslOnboardingNextButton

    /** GlowifyRoundedCornerImageView styleable (res/values/attrs_rounded.xml): 0 corner radius. */
    @JvmField
    val roundedCorner: IntArray = R.styleable.GlowifyRoundedCornerImageView
}
