/*
 * Holds what an Activity-bound helper needs: the Activity, its lifecycle owner and an
 * ActivityConfig. Building it registers a lifecycle observer at once. Network work is gated by the
 * billing state, the config switch and connectivity. Reload is gated by a config switch and a
 * user-set flag. The loading guard and lifecycle flow start at false and ON_ANY for callers to
 * drive.
 */
package app.base2

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.billing.BillingManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import observers.IndexedLifecycleObserver

abstract class ActivityHelper(
    val context: Activity,
    val lifecycleOwner: LifecycleOwner,
    val config: ActivityConfig
) {
    /**
     * The Activity's runtime class name, used as the prefix of every log message.
     */
    val className: String = context.javaClass.simpleName
    val loadingGuard = AtomicBoolean(false)
    val lifecycleFlow: MutableStateFlow<Lifecycle.Event> =
        MutableStateFlow(Lifecycle.Event.ON_ANY)
    var enableReload = true

    init {
        // Done in init, so the observer is attached as soon as a subclass is constructed; the
        // observer receives 5 and this helper.
        lifecycleOwner.lifecycle.addObserver(IndexedLifecycleObserver(5, this))
    }

    /**
     * Both switches must be on, so config enabled with setFlagUserEnableReload(false) gives false.
     */
    fun canReload(): Boolean = config.isReloadEnabled() && enableReload

    fun isAvailable(): Boolean = isInternetAllowed() && isNetworkConnected()

    /**
     * True only while the billing manager's isRestored is false and the config is enabled.
     */
    fun isInternetAllowed(): Boolean =
        !BillingManager.getInstance().isRestored && config.isEnabled()

    /**
     * An exception from the lookup or the cast, no active network, or a null isConnected all turn
     * into a result other than true, so each reports no connection.
     */
    fun isNetworkConnected(): Boolean = runCatching {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        cm.activeNetworkInfo?.isConnected
    }.getOrNull() == true

    fun logNotExecuted(message: String) =
        log("$message not execute because has called cancel()")

    fun log(message: String) {
        // The tag is the helper's own class name and the message prefix is the Activity's.
        Log.d(javaClass.simpleName, "$className: $message")
    }

    fun setFlagUserEnableReload(enable: Boolean) {
        enableReload = enable
        log("setFlagUserEnableReload($enable)")
    }
}
