package app.pickphoto

import ads4.InterstitialAds

import android.app.Activity

/** The interstitial helper (ads4.InterstitialAds) is one object; the picker fetches it as an instance and gets that object. */
fun InterstitialAds.getInstance(): InterstitialAds = this

/** showInterstitialThen for a follow-up action whose result is not used (the picker's next-screen lambda). */
fun InterstitialAds.showInterstitialThen(activity: Activity, premiumAccess: Boolean, onNextAction: () -> Any) =
    showInterstitialThen(activity, premiumAccess) { onNextAction() }
