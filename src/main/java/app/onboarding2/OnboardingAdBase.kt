package app.onboarding2

import android.os.Parcelable

/**
 * Common type of the onboarding page configs that carry a native ad (OnboardingContentWithAd for
 * OB1, OnboardingAdFullScreen for OB2/OB4); each writes itself to a Parcel.
 */
abstract class OnboardingAdBase : Parcelable
