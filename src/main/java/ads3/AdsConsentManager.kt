/*
 * Runs the consent flow before ads start. requestUMP asks the User Messaging Platform to update
 * consent info and calls initAfterConsent on success, on failure, or at once when ads can already
 * be requested. A shared AtomicBoolean lets only the first of those calls act. initAfterConsent
 * turns the stored IAB purpose-consent string into a flag for CacheUpdater. Then, guarded by a
 * separate AdManager flag, it configures the ad SDKs and test devices, and the resume ad manager
 * when that is enabled.
 */
package ads3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads6.AdManager
import app.ads7.CacheUpdater
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.vc_2
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.mbridge.msdk.out.MBridgeSDKFactory
import firstopen.ConsentCallback
import com.google.android.gms.ads.RequestConfiguration
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class AdsConsentManager(private val activity: Activity) {
    /**
     * Passed into every initAfterConsent call from this manager, so the success callback, the
     * failure callback and the canRequestAds check settle consent at most once between them.
     */
    private val consentRequested = AtomicBoolean(false)
    private var consentInformation: ConsentInformation? = null

    /**
     * Asks the consent platform for the user's consent (showing its form when one is required) and
     * then, on every outcome, settles it once: initAfterConsent hands the result to [consentCallback]
     * and starts the ad networks. Consent already settled in an earlier session settles it at once.
     */
    fun requestUMP(consentCallback: ConsentCallback) {
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        val information = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation = information
        information.requestConsentInfoUpdate(activity, params, {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                if (formError != null) logConsentFormError(formError)
                initAfterConsent(consentRequested, activity, consentCallback)
            }
        }, { formError ->
            logConsentFormError(formError)
            initAfterConsent(consentRequested, activity, consentCallback)
        })
        // This check runs right after the asynchronous update starts. If it passes, the later
        // callback still arrives, but the flag makes its initAfterConsent call do nothing.
        if (information.canRequestAds()) initAfterConsent(consentRequested, activity, consentCallback)
    }

    companion object {
        fun initAfterConsent(
            consentSubmitted: AtomicBoolean,
            activity: Activity,
            consentCallback: ConsentCallback,
        ) {
            // getAndSet returns the old value, so only the first caller passes; every later call
            // with the same flag returns without effect.
            if (!consentSubmitted.getAndSet(true)) {
                // The IAB TCF purpose-consent string in the default shared-preferences file; a
                // missing key gives "".
                val vendorConsent = activity.getSharedPreferences(
                    "${activity.packageName}_preferences",
                    Context.MODE_PRIVATE
                ).getString("IABTCF_PurposeConsents", "")!!
                Log.d("AdsConsentManager", "consentResult: " + vendorConsent)
                // An empty string counts as consent. Otherwise the first character is purpose 1:
                // "10110" gives true and "01110" gives false.
                var consent = if (vendorConsent.isEmpty()) {
                    true
                } else {
                    vendorConsent[0].toString() == "1"
                }
                Log.d(
                    "FirstOpenSDK",
                    "Check consent manager successfully with isSuccess:$consent"
                )

                CacheUpdater.update(
                    consentCallback.owner,
                    consent
                )

                val adManager = AdManager.getInstance()
                // This flag belongs to AdManager, not to this consent manager, so the network
                // setup below runs once even when several consent managers settle.
                if (!adManager.isNetworkInitialized.getAndSet(true)) {
                    Log.d("AdSdk", "initAdsNetwork :0")
                    val adLoader = vc_2.f()
                    val context = adManager.context
                    val testDeviceList = adManager.config.testDeviceList
                    // Each process other than the main one needs its own WebView data directory
                    if (Build.VERSION.SDK_INT >= 28) {
                        val processName = Application.getProcessName()
                        // The main process is named after the package and keeps the default
                        // directory.
                        if (context.packageName != processName) {
                            WebView.setDataDirectorySuffix(processName)
                        }
                    }
                    MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(context, 1)
                    AppLovinPrivacySettings.setHasUserConsent(true, context)
                    val executor: Executor = Executors.newSingleThreadExecutor()
                    executor.execute(com.google.firebase.messaging.f(testDeviceList, context, executor, 1))
                    // A null configured list yields an empty list here, and
                    // setRequestConfiguration then replaces any earlier test-device setting with
                    // none.
                    val requestDevices = ArrayList<String>()
                    requestDevices.clear()
                    if (testDeviceList != null) {
                        requestDevices.addAll(testDeviceList)
                    }
                    MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(requestDevices).build())
                    adLoader.f = context
                    val config = adManager.config
                    if (config.isAdResumeEnabled) {
                        val resumeId = config.resumeAdUnitId
                        // Resume ads are set up only for an AdMob-style unit id; an empty or
                        // differently prefixed id skips the whole block.
                        if (resumeId.startsWith("ca-app-pub")) {
                            val appResume = AdResumeManager.getInstance()
                            val resumeConfig = adManager.config
                            val application = resumeConfig.application
                            val adUnitId = resumeConfig.resumeAdUnitId
                            appResume.isInitialized = true
                            AdResumeManager.isResumeDisabled = false
                            appResume.isLoading = false
                            appResume.application = application
                            // Registered both for activity callbacks and for the process
                            // lifecycle, so the resume manager gets activity events and app
                            // foreground and background changes.
                            application.registerActivityLifecycleCallbacks(appResume)
                            ProcessLifecycleOwner.get().lifecycle.addObserver(appResume)
                            appResume.adUnitId = adUnitId
                            appResume.secondaryAdUnitId = appResume.secondaryAdUnitId
                            val secondaryId = adManager.config.secondaryResumeAdUnitId
                            // The secondary unit is replaced only by a non-empty configured id;
                            // otherwise the current value stays.
                            if (secondaryId != null && secondaryId.isNotEmpty()) {
                                AdResumeManager.getInstance().secondaryAdUnitId =
                                    adManager.config.secondaryResumeAdUnitId
                            }
                            Log.i("AdSdk", "EnableAdResume MAX")
                        }
                    }
                    Log.i("AdSdk", "initAdmobSuccess")
                }
            }
        }

        /**
         * Only logs; each caller still goes on to initAfterConsent, so a form error never blocks
         * ad setup.
         */
        fun logConsentFormError(formError: FormError) {
            Log.w(
                "AdsConsentManager",
                "${formError.errorCode}: ${formError.message}"
            )
        }
    }


}
