/*
 * Receives the Google Play install referrer through the Adjust listener callback, copies its
 * referrer string and install version into a bundle sent under the name tracking_install_adjust,
 * then records in private SharedPreferences that referrer handling is done. The failure callback
 * sends tracking_install_fail with no bundle, and createFetcher wraps the stored context with a
 * fetcher that the given ResetState supplies for Int keys and AssetFileDescriptor values.
 */
package app.install.referrer

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.util.Log
import app.delegate.ContextFetcher
import app.delegate.Fetcher
import app.delegate.LoaderFactory
import app.delegate.ResetState
import bundles.BundleFactory
import com.adjust.sdk.GooglePlayInstallReferrerDetails
import com.adjust.sdk.OnGooglePlayInstallReferrerReadListener
import com.facebook.appevents.h_2

/**
 * InstallReferrerTracker
 * ----------------------
 * Nhận install referrer từ Adjust SDK, log event và lưu cờ đã xử lý vào SharedPreferences.
 */
class InstallReferrerTracker(
    @JvmField val context: Context
) : OnGooglePlayInstallReferrerReadListener, LoaderFactory {

    override fun onInstallReferrerRead(referrerDetails: GooglePlayInstallReferrerDetails) {
        Log.i("InstallReferrer", "onInstallReferrerRead: ${referrerDetails.installReferrer}")
        Log.i("InstallReferrer", "onInstallReferrerRead: ${referrerDetails.installVersion}")

        val bundle = BundleFactory.newBundle()
        bundle.putString("referrer", referrerDetails.installReferrer)
        bundle.putString("version", referrerDetails.installVersion)
        h_2.s(bundle, "tracking_install_adjust")

        // The done flag is saved with apply, so the write is asynchronous, and it is set only on a
        // successful read; onFail leaves it unset.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(PREF_DONE, true).apply()
    }

    override fun createFetcher(factory: ResetState): Fetcher {
        val fbReferrerChecker = factory.fetcherFor(Int::class.javaObjectType, AssetFileDescriptor::class.java)
        return ContextFetcher(context, fbReferrerChecker)
    }

    override fun onFail(reason: String) {
        h_2.s(null, "tracking_install_fail")
    }

    companion object {
        private const val PREF_NAME = "velririo_ad_pref"
        private const val PREF_DONE = "TRACKING_INSTALL_REFERRER_DONE"
    }
}
