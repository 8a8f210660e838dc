package app.bridge

import adlog.AdLog
import adsruntime.AdsRuntime
import android.content.ClipDescription
import android.content.Context
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.Window
import androidx.viewpager2.widget.ViewPager2
import appcontext.ContextBinder
import callbacks.AdFlowListener
import callbacks.MenuHoverListener
import callbacks.ViewCommand
import cameradevice.CameraDeviceApi28
import cameradevice.CameraDeviceBase
import capture.CaptureSession
import collections.ItemVector
import com.google.android.gms.internal.ads.V8_2
import com.google.android.gms.internal.ads.nC
import com.google.firebase.messaging.q_2
import com.google.gson.Gson
import com.velririo.tutorial.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import common.HandlerExecutor
import content.InputContentInfoApi25
import contentinfo.InputContentInfoBase
import coroutines.withContext
import deps.Dependency
import deps.DependencyHolder
import devicequirks.CaptureQuirk
import devicequirks.DeviceQuirks
import devicequirks.ValueQuirk
import disposables.Disposable
import disposal.DisposableHelper
import functions.Consumer
import functions.Mapper
import futures.FutureCallback
import geometry.ViewBounds
import inject.DelegateProvider
import inject.Provider
import insets.InsetsControllerApi26
import insets.InsetsControllerApi30
import insets.InsetsControllerApi35
import insets.InsetsControllerLegacy
import keyboard.KeyboardController
import menu.CascadePopup
import menu.MenuEntry
import menu.MenuModel
import menu.PopupMenuInfo
import nodes.Node
import notifications.EventNotification
import operators.SubscriptionHolder
import org.json.JSONException
import org.json.JSONObject
import paging.PageScrollListener
import quirkset.Quirks
import scheduling.IoScheduler
import selection.SelectionListener
import settings.SettingsData
import settings.SettingsTransform
import settingsfallback.FallbackTransform
import settingsv3.VersionThreeTransform
import shared.FlagStore
import signals.SignalGenerator
import tabs.TabController
import tasks.DeferredTask
import timeservice.TimeStampService
import timestamp.TimestampBlock
import timing.TimeSource
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared callback implementation whose behaviour is selected by [kind];
 * [target] holds the object each callback works on.
 */
class CallbackAdapter : Mapper<Any?, Any?>, Consumer<Any?>, SelectionListener, nC<Any?>, AdFlowListener,
    MenuHoverListener, ViewCommand, PageScrollListener, FutureCallback<Any?>, Provider<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    override fun get(): Any? {
        // Each call wraps the delegate's result in a new DependencyHolder.
        val dependency = (target as DelegateProvider).get()
        return DependencyHolder(dependency as Dependency)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Kind 4 wraps the value as an error notification; every other kind treats the value as a
        // Disposable for the SubscriptionHolder.
        when (kind) {
            4 -> {
                val notification = EventNotification.createOnError(value as Throwable)
                (target as Consumer<Any?>).accept(notification)
            }
            else -> {
                val disposable = value as Disposable
                val holder = target as SubscriptionHolder
                DisposableHelper.setOnce(holder, disposable)
            }
        }
    }

    /**
     * This throws ClassCastException for a non-null value of another type; null passes through.
     */
    override fun apply(value: Any?): Any? = (target as Class<*>).cast(value)

    // Scroll state changes are not needed here.
    override fun onScrollStateChanged(state: Int) {}

    override fun c(result: Any?) {
        AdLog.info("Initialized webview successfully for SDKCore.")
        // Success is reported, and webViewReady set, only when the V8_2.ya flag is on; sgi_rn
        // carries the current retry count.
        if (FlagStore.instance.values.get(V8_2.ya) as Boolean) {
            val generator = target as SignalGenerator
            val pairs = arrayOf(
                Pair("se", "query_g"), Pair("ad_format", "BANNER"),
                Pair("rtype", 6.toString()), Pair("scar", "true"),
                Pair("sgi_rn", generator.retryCount.get().toString())
            )
            android.support.v4.media.session.a_2.x(generator.appContext, "sgs", pairs)
            generator.webViewReady.set(true)
        }
    }

    override fun onItemHoverEnter(menu: MenuModel?, item: MenuEntry?) {
        val popup = target as CascadePopup
        // A null token drops every pending callback, so only the most recent hover's task can
        // still fire.
        popup.handler.removeCallbacksAndMessages(null)
        val menus = popup.showingMenus
        val size = menus.size
        var index = 0
        // This finds the hovered menu's position among the showing menus by identity; if it is not
        // showing, index becomes -1 and nothing is posted.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (menus[index] as PopupMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // This moves to the menu after the hovered one; nextInfo is null when the hovered menu is
        // the last one showing.
        index++
        val nextInfo = if (index < menus.size) menus[index] as PopupMenuInfo else null
        // The task is posted with the hovered menu as its token, so onItemHoverExit can cancel it
        // with removeCallbacksAndMessages(menu) before it runs.
        val task = DeferredTask(this, nextInfo, item, menu, 7, false)
        // The task runs 200 ms after the hover; hovering at uptime 5000 schedules it for 5200.
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(task, menu, uptime)
    }

    /**
     * Dismissed, failed and skipped ads all continue onboarding, so the ad outcome never blocks
     * it.
     */
    override fun onAdDismissed(source: String) {
        (target as VslTemplate4OnboardingActivity).proceed()
    }

    override fun perform(view: View?): Boolean {
        // This targets one page before the given pager's current item, so item 3 becomes 2. The
        // move happens only while pager.r is true, and the result is true either way.
        val item = (view as ViewPager2).currentItem - 1
        val pager = (target as q_2).d as ViewPager2
        if (pager.r) {
            pager.b(item)
        }
        return true
    }

    // Scroll offsets are not needed here.
    override fun onScrolled(position: Int, offset: Float) {}

    fun boundsOf(view: View?): JSONObject {
        if (view == null) {
            // A null view yields bounds of all zeros.
            return ViewBounds.toJson(0, 0, 0, 0)
        }
        val width = view.width
        val height = view.height
        // The IntArray target is reused as the location buffer and overwritten on every call; the
        // kind 17 constructor supplies one of size 2.
        val location = target as IntArray
        view.getLocationOnScreen(location)
        return ViewBounds.toJson(location[0], location[1], width, height)
    }

    override fun onAdFailed(source: String) {
        (target as VslTemplate4OnboardingActivity).proceed()
    }

    override fun onAdSkipped(source: String) {
        (target as VslTemplate4OnboardingActivity).proceed()
    }

    override fun onItemHoverExit(menu: MenuModel?, item: MenuEntry?) {
        (target as CascadePopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun l(error: Throwable) {
        AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error)
        val generator = target as SignalGenerator
        val pairs = arrayOf(
            Pair("sgf_reason", error.message), Pair("se", "query_g"),
            Pair("ad_format", "BANNER"), Pair("rtype", 6.toString()), Pair("scar", "true"),
            Pair("sgi_rn", generator.retryCount.get().toString())
        )
        android.support.v4.media.session.a_2.x(generator.appContext, "sgf", pairs)
        AdLog.error("Failed to initialize webview for loading SDKCore. ", error)
        val flags = FlagStore.instance
        // Retry only while the retry flag is on and the web view has not come up yet.
        if (flags.values.get(V8_2.ya) as Boolean && !generator.webViewReady.get()) {
            // getAndIncrement returns the count before adding one; with a limit of 3, attempts 0,
            // 1 and 2 retry and the fourth failure stops.
            val attempt = generator.retryCount.getAndIncrement()
            if (attempt < (flags.values.get(V8_2.za) as Int)) {
                generator.initializeWebView()
            }
        }
    }

    /** Runs the timestamp request on the IO scheduler. */
    suspend fun fetchTimestamp(): Result<Any?> = withContext(IoScheduler, TimestampBlock(this, null))

    fun selectTab(index: Int) {
        (target as TabController).select(index)
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsData {
        // getInt throws JSONException when the key is missing or not a number.
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        // Only version 3 has its own transform; every other version is logged and falls back to
        // defaults.
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.", null
            )
            transform = FallbackTransform(1)
        } else {
            transform = VersionThreeTransform(2)
        }
        return transform.buildFromJson(target as TimeSource, json)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(error: Throwable?) {
        val session = target as CaptureSession
        session.finishClose()
        val repository = session.repository
        // Close the sessions that were opened before this one.
        for (other in repository.getCaptureSessions() as ArrayList<CaptureSession>) {
            // The comparison is by identity; if this session is not in the list, every listed
            // session is closed.
            if (other === session) {
                break
            }
            other.finishClose()
        }
        // Removal from creatingSessions is done while holding repository.lock.
        synchronized(repository.lock) {
            (repository.creatingSessions as LinkedHashSet<Any?>).remove(session)
        }
    }

    // Nothing to do on success.
    override fun onSuccess(result: Any?) {}

    fun resetTabs() {
        (target as TabController).reset()
    }

    constructor(generator: SignalGenerator) {
        kind = 9
        target = generator
    }

    constructor(gson: Gson) {
        kind = 11
        target = gson
    }

    // Selection changes are not needed here.
    override fun onSelected(position: Int) {}

    constructor(timeStampService: TimeStampService) {
        kind = 20
        target = timeStampService
    }

    constructor(context: Context?) {
        kind = 27
        target = ContextBinder(context, 0)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Each kind gets a fresh container; kinds without a case get a HashSet.
        when (kind) {
            1 -> {
                target = ConcurrentHashMap<Any?, Any?>()
                AtomicInteger(0)
            }
            6 -> target = ItemVector(arrayOfNulls<Node>(16))
            17 -> target = IntArray(2)
            18 -> target = LinkedHashSet<Any?>()
            29 -> target = DeviceQuirks.quirks.get(CaptureQuirk::class.java) as CaptureQuirk?
            else -> target = HashSet<Any?>()
        }
    }

    constructor(quirks: Quirks) {
        kind = 28
        // target stays null when the quirk is absent.
        val quirk = quirks.get(ValueQuirk::class.java) as ValueQuirk?
        if (quirk == null) {
            target = null
        } else {
            target = quirk.value
        }
    }

    constructor(device: CameraDevice?, handler: Handler?) {
        kind = 25
        // On SDK 28 and later the device must be non-null; older versions run callbacks through
        // the handler instead.
        if (Build.VERSION.SDK_INT >= 28) {
            target = CameraDeviceApi28(Objects.requireNonNull(device), null)
        } else {
            target = CameraDeviceBase(device, HandlerExecutor(handler))
        }
    }

    constructor(window: Window?, view: View?) {
        kind = 7
        val keyboard = KeyboardController(view)
        val sdk = Build.VERSION.SDK_INT
        // Checks run from the highest level down, so SDK 31 gets the Api30 controller and anything
        // below 26 gets the legacy one.
        if (sdk >= 35) {
            target = InsetsControllerApi35(window, keyboard)
        } else if (sdk >= 30) {
            target = InsetsControllerApi30(window, keyboard)
        } else if (sdk >= 26) {
            target = InsetsControllerApi26(window, keyboard)
        } else {
            target = InsetsControllerLegacy(window, keyboard)
        }
    }

    constructor(uri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        kind = 10
        // Below SDK 25 the base implementation is used.
        if (Build.VERSION.SDK_INT >= 25) {
            target = InputContentInfoApi25(uri, description, linkUri)
        } else {
            target = InputContentInfoBase(uri, description, linkUri, 8)
        }
    }

    companion object {
        /**
         * Volatile makes a write to instance visible to other threads.
         */
        @Volatile
        @JvmField
        var instance: CallbackAdapter? = null
    }
}
