/*
 * Bundles many single-method callbacks into one class, and its kind field only picks the toString
 * label. Its methods log install result codes under the ProfileInstaller tag, trim repeated runs
 * from stack traces, throw or pass through their arguments, and build notification instances. Four
 * getters lazily create shared singletons, each stored in a static field of its own class and
 * guarded by this object's monitor. Companion factories build dark mode settings, an anchor with
 * packed padding, an ad cache entry that expires one hour ahead, and a straight-line Path, and
 * none of them keeps state between calls.
 */
package app.geometry.math

import ads.AdSize
import anchors.Anchor
import android.content.Context
import android.graphics.Path
import android.util.Log
import app.analytics3.EventTimer
import app.beautify.DefaultSingleton
import app.beautify2.AnalyticsSolutionTimer
import app.beautify3.SharedSingleton
import app.core.AppUtils
import billing.BillingFlowParams
import builders.InstanceBuilder
import darkmode.DarkModeDetector
import darkmode.DarkModeSettings
import edges.Edge
import errors.ErrorHandler
import events.EventSink
import functions.Consumer
import functions.Function
import functions.Observer
import functions.Predicate
import handlers.BillingObserver
import handlers.ExceptionHandler
import install.InstallResultCallback
import instances.InstanceFactory
import instances.ManagedInstance
import java.io.Serializable
import java.util.HashMap
import layout.LayoutListener
import notifications.AppNotification
import org.json.JSONObject
import requests.AdRequestContext
import settings.AdCacheEntry
import settings.AdCachePolicy
import settings.SettingsParser
import app.ui.layout.DefaultStyle
import app.ui.layout.DefaultTextStyle
import support.AppTheme

/**
 * Only toString reads kind: 9 prints EmptyConsumer, 11 prints IdentityFunction, and any other
 * value falls back to the default Object string.
 */
class ProfileInstallerBridge(@JvmField val kind: Int) : 
    SettingsParser, 
    EventSink, 
    ErrorHandler,
    kotlin.coroutines.g_2,
    Consumer,
    Function,
    Predicate,
    Observer,
    InstallResultCallback,
    InstanceBuilder,
    InstanceFactory,
    LayoutListener,
    ExceptionHandler {
    
    /**
     * Ignores params and delegates to createCacheConfig, so every entry gets the same fixed values
     * and an expiry one hour after the call.
     */
    override fun parseAdConfig(request: AdRequestContext, params: JSONObject): AdCacheEntry {
        return createCacheConfig(request)
    }
    
    /**
     * Never returns normally, because the observer is itself thrown, so callers receive it as an
     * exception rather than a result.
     */
    override fun throwUnchecked(lifecycleListener: BillingObserver): Any? {
        throw lifecycleListener
    }
    
    /**
     * Each field of revenue is cast to the type AppNotification takes, so a field holding another
     * type fails with ClassCastException before any notification is built.
     */
    override fun createInstance(revenue: BillingFlowParams): ManagedInstance {
        return AppNotification(
            revenue.context as Context,
            revenue.name as String,
            revenue.theme as AppTheme,
            revenue.flag
        )
    }
    
    /**
     * Maps the installer's numeric result to its constant name, and any code outside 1 to 8, 10
     * and 11 yields an empty message.
     */
    override fun onInstallResult(result: Int, data: Serializable?) {
        val s = when (result) {
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            2 -> "RESULT_ALREADY_INSTALLED"
            8 -> "RESULT_PARSE_EXCEPTION"
            1 -> "RESULT_INSTALL_SUCCESS"
            7 -> "RESULT_IO_EXCEPTION"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            else -> ""
        }
        
        // Only codes 6, 7 and 8 are logged as errors, with data cast to the Throwable, so for them
        // data must be a Throwable or null or the cast throws.
        if (result == 6 || result == 7 || result == 8) {
            Log.e("ProfileInstaller", s, data as Throwable?)
        } else {
            // Every other code, unknown ones included, is logged at debug level without data.
            Log.d("ProfileInstaller", s)
        }
    }
    
    /**
     * Both layout callbacks and accept below have empty bodies, so calls through these interfaces
     * have no effect.
     */
    override fun onStateChanged(
        realLeft: Int,
        realTop: Int,
        realRight: Int,
        changed: Boolean
    ) {
    }
    
    override fun onSizeChanged(
        newWidth: Int,
        newHeight: Int,
        oldWidth: Int,
        oldHeight: Int
    ) {
    }
    
    override fun accept(fieldName: Any) {
    }
    
    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
    
    override fun dedupeStackTrace(compressedData: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Collapses repeated runs of frames, keeping at most ten copies of each run
        val stackTreeTraces = HashMap<StackTraceElement?, Int?>()
        val dims: Array<StackTraceElement?> = arrayOfNulls<StackTraceElement>(compressedData.size)
        var idx = 1
        var count = 0
        var i = 0
        // stackTreeTraces keeps the last index of each frame. When frame i was seen before at v,
        // the gap i - v is the candidate period, and the next gap frames are compared with the gap
        // frames just before them.
        while (i < compressedData.size) {
            val key = compressedData[i]
            val v = stackTreeTraces.get(key)
            
            var result = false
            var next = i
            if (v != null) {
                val lengthOfLongestValidMatch = i - v
                
                // The compared window from i up to i + period must fit in the array, so near the
                // end a repeat that would run past it counts as no match.
                if ((i + lengthOfLongestValidMatch) <= compressedData.size) {
                    var j = 0
                    
                    while (j < lengthOfLongestValidMatch) {
                        if (compressedData[v + j] != compressedData[i + j]) {
                            break
                        }
                        
                        j++
                    }
                    
                    // On a full match the run is skipped, and it is copied to dims only while idx
                    // is below 10, which leaves the first occurrence plus nine copies. For
                    // [A,B,A,B,A,B,C], A at 2 matches with period 2 and copies A,B (idx 2), A at 4
                    // matches again (idx 3), C is kept, and count ends at 7.
                    if (j == lengthOfLongestValidMatch) {
                        val skipped = i - v
                        
                        if (idx < 10) {
                            System.arraycopy(compressedData, i, dims, count, skipped)
                            count += skipped
                            idx++
                        }
                        
                        // next becomes i + period - 1, so the i = next + 1 at the bottom lands on
                        // the first frame after the run.
                        var recursion = skipped
                        recursion--
                        next = i + recursion
                        
                        result = true
                    }
                }
            }
            
            // A frame that starts no repeat is kept and resets idx, so a later repeat of another
            // run gets its own allowance of copies.
            if (!result) {
                dims[count++] = compressedData[i]
                idx = 1
            }
            
            // After a match only the run's first frame is re-indexed, and the skipped frames keep
            // their older positions.
            stackTreeTraces.put(key, i)
            i = next + 1
        }
        
        val s = dims.copyOf<StackTraceElement?>(count)
        
        // count never exceeds the input size, so equality means nothing was dropped and the input
        // array itself is returned. For example, twelve identical frames give count 10, so a
        // ten-element copy comes back.
        if (count >= compressedData.size) {
            return compressedData
        } else {
            return s
        }
    }
    
    /**
     * Returns its argument unchanged, whatever kind is.
     */
    override fun apply(priceAmountMicros: Any?): Any? {
        return priceAmountMicros
    }
    
    override fun toString(): String {
        when (this.kind) {
            9 -> return "EmptyConsumer"
            11 -> return "IdentityFunction"
            else -> return super.toString()
        }
    }
    
    /**
     * Accepts every value, null included.
     */
    override fun isValid(type: Any?): Boolean {
        return true
    }
    
    /**
     * Takes the lock on every call, entering the same monitor twice, which is reentrant. The
     * shared instance is created with 0 on first use and reused after that. The lock is this
     * object, so calls through different bridges are not serialized against each other.
     */
    fun getDefaultSingleton(): DefaultSingleton {
        var instance: DefaultSingleton? = null
        synchronized(this) {
            synchronized(this) {
                instance = DefaultSingleton.instance
                if (instance == null) {
                    instance = DefaultSingleton(0)
                    DefaultSingleton.instance = instance
                }
            }
        }
        return instance!!
    }
    
    /**
     * Double-checked: the static field is read without the lock, and only when it is null is it
     * read again under the lock before the timer is created with 1.
     */
    fun getAnalyticsSolutionTimer(): AnalyticsSolutionTimer {
        var instance = AnalyticsSolutionTimer.instance
        if (instance == null) {
            synchronized(this) {
                instance = AnalyticsSolutionTimer.instance
                
                if (instance == null) {
                    instance = AnalyticsSolutionTimer(1)
                    AnalyticsSolutionTimer.instance = instance
                }
            }
        }
        
        return instance!!
    }
    
    /**
     * Follows the same double-checked pattern as getAnalyticsSolutionTimer, creating
     * SharedSingleton with 1.
     */
    fun getSharedSingleton(): SharedSingleton {
        var instance = SharedSingleton.instance
        if (instance == null) {
            synchronized(this) {
                instance = SharedSingleton.instance
                
                if (instance == null) {
                    instance = SharedSingleton(1)
                    SharedSingleton.instance = instance
                }
            }
        }
        
        return instance!!
    }
    
    /**
     * Follows the same always-locked pattern as getDefaultSingleton, storing the timer in
     * EventTimer.sInstance.
     */
    fun getEventTimer(): EventTimer {
        var timer: EventTimer? = null
        synchronized(this) {
            synchronized(this) {
                timer = EventTimer.sInstance
                if (timer == null) {
                    timer = EventTimer(0)
                    EventTimer.sInstance = timer
                }
            }
        }
        return timer!!
    }
    
    companion object {
        @JvmStatic
        fun createDarkModeConfig(notificationId: Int, code: Int): DarkModeSettings {
            // Passes the DarkModeDetector object as the third argument after the two ints, and
            // nothing is cached between calls.
            return DarkModeSettings(
                notificationId,
                code,
                DarkModeDetector
            )
        }

        @JvmStatic
        fun createPaddingConfig(
            side: Edge,
            paddingTop: Float,
            paddingBottom: Float
        ): Anchor {
            val style = DefaultStyle
            val fontWeight = DefaultTextStyle.DEFAULT
            // Both paddings go through AppUtils.packFloatIntoLong with the same constant, so top
            // and bottom are encoded alike before they go into the Anchor.
            val packedTop = AppUtils.packFloatIntoLong(4294967296L, paddingTop)
            val packedBottom = AppUtils.packFloatIntoLong(4294967296L, paddingBottom)
            return Anchor(0L, packedTop, side, fontWeight, 0L, 0, packedBottom, 16646105)
        }

        @JvmStatic
        fun createCacheConfig(
            request: AdRequestContext?
        ): AdCacheEntry {
            // request is not read. The expiry is the current time plus 3600000 ms, which is one
            // hour, and every other value is the same for each entry.
            return AdCacheEntry(
                System.currentTimeMillis() + 3600000,
                AdSize(8, 1),
                AdCachePolicy(true, false, false),
                10.0,
                1.2,
                60
            )
        }

        @JvmStatic
        fun createLinePath(originX: Float, originY: Float, destinationX: Float, destinationY: Float): Path {
            // Each call returns a new Path with one straight segment, which has zero length when
            // both endpoints are equal.
            val path = Path()
            path.moveTo(originX, originY)
            path.lineTo(destinationX, destinationY)

            return path
        }
    }
}
