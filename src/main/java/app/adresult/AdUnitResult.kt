package app.adresult

import app.ads7.AdUnitId2

/** The splash banner's choice from remote config (app.splash.SplashStepAction): its ad unit(s), or none. */
sealed interface AdUnitChoice

data class AdUnitResult(val adUnitId: AdUnitId2) : AdUnitChoice

object AdUnitNone : AdUnitChoice
