/*
 * Gathers helpers for a billing and sharing UI: Compose pieces for a share screen, packing and
 * clamping of text ranges into one Long, reflection wrappers that turn failures into null, loading
 * pay wall JSON from remote config or raw resources, price formatting, and key event dispatch for
 * Android before API 28. Most helpers are companion members that do not depend on each other. The
 * key dispatch path caches its reflective lookups in four companion fields that are filled on
 * first use and shared by every later call. Subclasses supply item queries and value lookups
 * through the abstract members.
 */
package billing.ui

import G2.X_2
import G2.k_2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.webkit.WebView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

import app.billing.BillingManager
import crash.shield.CrashShield
import media.ContentTypeKey
import reflection.MethodArgument
import remoteconfig.FeatureFlag
import remoteconfig.ResponderGroup
import share.ShareModel
import theme.Dimens
import theme.ThemeLocals

import com.velririo.billing.model.VslPayWallConfig
import com.velririo.billing.model.VslPayWallSystem

import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import kotlin.math.max

abstract class BillingUtils {
    companion object {
        /**
         * Size is applied before clicking is added, so the whole scaled 48 box reacts to taps.
         * When highlighted, clip comes before background, so the fill is a circle and the click
         * indication is clipped to it as well.
         */
        @Composable
        fun ShareItemButton(
            imageRes: Int,
            highlighted: Boolean,
            onClickItemShare: () -> Unit,
            modifier: Modifier = Modifier
        ) {
            Box(
                modifier = modifier
                    .size(Dimens.scaled(48))
                    .then(
                        if (highlighted) {
                            Modifier
                                .clip(CircleShape)
                                .background(colorResource(2131100667))
                        } else {
                            Modifier
                        }
                    )
                    .clickable(onClick = onClickItemShare)
            ) {
                // In the highlighted case padding follows size, so the drawn image is the 48 box
                // minus 10 on each side, leaving a ring of background around it. Otherwise the
                // image only fills the box height.
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = "More Application",
                    modifier = Modifier
                        .align(Alignment.Center)
                        .then(
                            if (highlighted) {
                                Modifier
                                    .size(Dimens.scaledNumber(48))
                                    .padding(Dimens.scaledNumber(10))
                                    .fillMaxHeight()
                            } else {
                                Modifier.fillMaxHeight()
                            }
                        )
                )
            }
        }

        /**
         * Insets are zero plus the status bars, so the innerPadding handed to ShareContent
         * reserves the status bar height and the top bar space that Scaffold computes, and does
         * not include navigation bar or IME insets.
         */
        @Composable
        fun ShareScreen(
            content: ContentTypeKey?,
            uiState: ShareModel,
            onBackClickAction: () -> Unit,
            onBackHome: () -> Unit,
            onContinueEdit: () -> Unit,
            onShare: (Uri) -> Unit,
            modifier: Modifier = Modifier
        ) {
            Scaffold(
                modifier = modifier,
                topBar = { ShareTopBar(uiState, onBackClickAction, onBackHome) },
                contentWindowInsets = WindowInsets(0, 0, 0, 0).add(WindowInsets.statusBars),
                content = { innerPadding ->
                    ShareContent(innerPadding, uiState, onContinueEdit, content, onShare)
                }
            )
        }

        @Composable
        fun ShareHeader(
            backIcon: Int,
            homeIcon: Int,
            title: String,
            modifier: Modifier = Modifier,
            onBackAction: () -> Unit,
            onBackHome: () -> Unit
        ) {
            // Background comes before statusBarsPadding, so the color also fills the area behind
            // the status bar. Height is applied after that padding, so the row is 48 scaled units
            // tall below the inset. SpaceBetween pins the back icon to the start and the home icon
            // to the end, and leaves the title between them with equal gaps.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(colorResource(2131100666))
                    .statusBarsPadding()
                    .padding(horizontal = Dimens.scaled(16))
                    .height(Dimens.scaled(48)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(backIcon),
                    contentDescription = "Back To Before",
                    modifier = Modifier.clickable { onBackAction() }
                )
                Text(
                    text = title,
                    style = ThemeLocals.LocalAppTheme.current.typography.title
                )
                Icon(
                    painter = painterResource(homeIcon),
                    contentDescription = "Back To Home",
                    modifier = Modifier.clickable { onBackHome() }
                )
            }
        }

        /** Packs a text range into a single value: start in the high 32 bits, end in the low 32 bits. */
        fun textRange(start: Int, end: Int): Long {
            // Both ends must be non-negative, but end is not required to be at least start, so a
            // reversed range such as (7, 3) is packed as given.
            if (start < 0) {
                throw IllegalArgumentException("start cannot be negative. [start: $start, end: $end]")
            }
            if (end < 0) {
                throw IllegalArgumentException("end cannot be negative. [start: $start, end: $end]")
            }
            // Masking end keeps its bits out of the high word. Example: start 3 and end 7 give
            // 0x0000000300000007.
            return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
        }

        /** Clamps both ends of a packed text range to 0..[maximumValue]. */
        fun coerceTextRange(maximumValue: Int, range: Long): Long {
            // Unpacking uses signed shifts. A range built by textRange always has non-negative
            // halves.
            val start = (range shr 32).toInt()
            val coercedStart = start.coerceIn(0, maximumValue)
            val end = (range and 0xffffffffL).toInt()
            val coercedEnd = end.coerceIn(0, maximumValue)
            // Example: maximumValue 5 clamps the range (3, 7) to (3, 5) and repacks it, while (2,
            // 4) comes back as the same Long. A negative maximumValue makes coerceIn throw
            // IllegalArgumentException.
            if (coercedStart == start && coercedEnd == end) {
                return range
            }
            return textRange(coercedStart, coercedEnd)
        }

        /**
         * Returns null without any lookup when CrashShield.isShielded is true for this class. A
         * missing class also gives null and is not reported. Any other Throwable, such as an
         * initializer error from forName, goes to CrashShield.reportCrash before null is returned.
         */
        fun loadClassSafely(className: String): Class<*>? = if (CrashShield.isShielded(BillingUtils::class.java)) null else try {
            try {
                Class.forName(className)
            } catch (_: ClassNotFoundException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(BillingUtils::class.java, t)
            null
        }

        /**
         * Finds only methods declared on clazz itself, whatever their visibility, so inherited
         * methods give null. The shield and reporting rules are the same as in loadClassSafely.
         */
        fun findDeclaredMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? = if (CrashShield.isShielded(BillingUtils::class.java)) null else try {
            try {
                clazz.getDeclaredMethod(methodName, *args)
            } catch (_: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(BillingUtils::class.java, t)
            null
        }

        /**
         * getMethod finds public methods, including inherited ones, unlike findDeclaredMethod. A
         * missing method gives null without a report.
         */
        fun findPublicMethod(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? = if (CrashShield.isShielded(BillingUtils::class.java)) null else try {
            try {
                clazz.getMethod(methodName, *args)
            } catch (_: NoSuchMethodException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(BillingUtils::class.java, t)
            null
        }

        /**
         * A non-null instance is first cast to clazz, so a wrong type throws ClassCastException,
         * which the outer catch reports. Null is passed through for static methods. Access
         * failures and exceptions thrown inside the invoked method give null without a report, so
         * a null result looks the same as a method that returned null.
         */
        fun invokeMethodSafely(method: Method, clazz: Class<*>, instance: Any?, vararg args: Any?): Any? = if (CrashShield.isShielded(BillingUtils::class.java)) null else try {
            val target = if (instance != null) clazz.cast(instance) else instance
            try {
                method.invoke(target, *args)
            } catch (_: IllegalAccessException) {
                null
            } catch (_: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(BillingUtils::class.java, t)
            null
        }

        fun getLocalPayWallConfig(context: Context): VslPayWallConfig? {
            return try {
                // The whole raw resource is read into memory and use closes the reader. Any
                // failure, including a missing resource or unparsable text, is logged and turns
                // into null.
                val stream = context.resources.openRawResource(2131886127)
                val buffer = stream.bufferedReader().use { it.readText() }
                com.google.gson.j_2().c(VslPayWallConfig::class.java, buffer)
            } catch (e: Exception) {
                Log.e("ExampleBilling_PayWallConfig", "e: Get from local error: $e", e)
                null
            }
        }

        fun getLocalPayWallSystem(context: Context): VslPayWallSystem? {
            return try {
                // Follows the same flow as getLocalPayWallConfig, with a different raw resource
                // and result type.
                val stream = context.resources.openRawResource(2131886128)
                val buffer = stream.bufferedReader().use { it.readText() }
                com.google.gson.j_2().c(
                    VslPayWallSystem::class.java, buffer
                )
            } catch (e: Exception) {
                Log.e("ExampleBilling_PayWallDesignSystem", "e: Get from local error: $e", e)
                null
            }
        }

        /** Prefers the remotely configured pay wall, falling back to the bundled one. */
        fun getPayWallConfig(context: Context): VslPayWallConfig? =
            if (ResponderGroup.INSTANCE.getString(FeatureFlag.PAY_WALL_CONFIG).isEmpty()) getLocalPayWallConfig(context) else try {
                // Reached only when the remote flag value is non-empty. A parse failure is logged
                // and falls back to the bundled file.
                com.google.gson.j_2().c(
                    VslPayWallConfig::class.java,
                    ResponderGroup.INSTANCE.getString(FeatureFlag.PAY_WALL_CONFIG)
                )
            } catch (e: Exception) {
                Log.e("ExampleBilling_PayWallConfig", "e: Get from remote error: $e", e)
                getLocalPayWallConfig(context)
            }

        fun formatPrice(
            productId: String, priceAmountMicros: Int, divider: Double
        ): String {
            // Micros are divided by one million and then by divider. Example: 12,000,000 micros
            // with divider 12 gives 1.0, which prints as one whole unit because fraction digits
            // are capped at 0 and the value is rounded.
            val amount =
                BillingManager.getInstance()
                    .getPriceMicros(priceAmountMicros, productId) / 1_000_000 / divider
            val currencyCode =
                BillingManager.getInstance().getCurrency(priceAmountMicros, productId)
            val text =
                NumberFormat.getCurrencyInstance()
            text.maximumFractionDigits = 0
            // An empty currency code falls back to US dollars. A non-empty code that is not a
            // valid ISO 4217 code makes Currency.getInstance throw IllegalArgumentException.
            text.currency = if (currencyCode.isEmpty()) Currency.getInstance(
                Locale(
                    "en", "US"
                )
            ) else Currency.getInstance(currencyCode)
            return text.format(amount)
        }

        /**
         * Before API 28, hands a key event to the view that captured its key code.
         *
         * @return true if a capturing view was found for the event
         */
        fun dispatchKeyEventToView(view: View, event: KeyEvent): Boolean {
            var handled = false
            // On API 28 and later nothing is done and false is returned.
            if (Build.VERSION.SDK_INT < 28) {
                // The tag object is created and stored on the view the first time through. The
                // code keeps the current event in c and reads key code entries from b.
                var manager = view.getTag(2131363216) as X_2?
                if (manager == null) {
                    manager = X_2()
                    view.setTag(2131363216, manager)
                }
                val lastEvent = manager.c
                // The identity comparison makes a repeated dispatch of the same event object a
                // no-op that returns false. The weak reference keeps this check from holding the
                // event alive.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.c = WeakReference(event)
                    if (manager.b == null) {
                        manager.b = SparseArray()
                    }
                    val capturedKeys = manager.b
                    var receiver: WeakReference<*>? = null
                    // On key-up, first take the view that captured the matching key-down
                    if (event.action == KeyEvent.ACTION_UP) {
                        // Removing the entry on key-up means each captured key code is consumed
                        // once. A later key-up with the same code finds nothing unless a new entry
                        // was stored.
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            receiver = capturedKeys.valueAt(index) as WeakReference<*>?
                            capturedKeys.removeAt(index)
                        }
                    }
                    // For key-down and other actions, the entry is read and left in place.
                    if (receiver == null) {
                        receiver = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    if (receiver != null) {
                        val target = receiver.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(2131363217) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    // A registered entry never has the listener type
                                    listeners[last]!!.javaClass
                                    throw ClassCastException()
                                }
                            }
                        }
                        // The event counts as handled whenever an entry existed, even if its view
                        // was collected or detached from the window.
                        handled = true
                    }
                }
            }
            return handled
        }

        /**
         * Dispatch the KeyEvent to this Callback and view using the same logic as
         * Activity#dispatchKeyEvent(KeyEvent).
         *
         * @param callback The Callback that the event should be dispatched to.
         * @param fallbackView The view that should receive the event if the Callback isn't a valid
         * target.
         * @param event The KeyEvent dispatched to this callback.
         * @return true if the Callback handled the event.
         */
        fun dispatchKeyEventCompat(
            keyEventDispatcher: k_2?,
            fallbackView: View?,
            callback: Window.Callback,
            event: KeyEvent
        ): Boolean {
            // Without a dispatcher nothing can receive the event, so false is returned before any
            // other check.
            if (keyEventDispatcher == null) return false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the dispatcher's own superDispatchKeyEvent handles every case.
                return keyEventDispatcher.superDispatchKeyEvent(event)
            }
            if (callback is Activity) {
                val activity: Activity = callback
                // onUserInteraction runs for every key event before any handler sees it.
                activity.onUserInteraction()
                val win = activity.window
                if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val bar = activity.actionBar
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && bar != null) {
                        var isHandled = false
                        // The reflective lookup runs only once per process. The checked flag stops
                        // retries after a miss, and a found Method is reused for every activity.
                        if (!menuKeyMethodChecked) {
                            try {
                                menuKeyEventMethod = bar.javaClass.getMethod(
                                    "onMenuKeyEvent", KeyEvent::class.java
                                )
                            } catch (e: NoSuchMethodException) {
                                // Ignore, method will remain null.
                            }
                            menuKeyMethodChecked = true
                        }
                        if (menuKeyEventMethod != null) {
                            try {
                                val result =
                                    menuKeyEventMethod!!.invoke(
                                        bar, event
                                    ) as Boolean?
                                isHandled = result ?: false
                            } catch (e: IllegalAccessException) {
                                // Ignore, method will behave as if not present.
                            } catch (e: InvocationTargetException) {
                                // Ignore, method will behave as if not present.
                            }
                        }
                        if (isHandled) {
                            return true
                        }
                    }
                }

                // The order is: action bar menu key, then the window's view tree, then the decor
                // view through G2.Y_2.c, and finally KeyEvent.dispatch with the activity as
                // receiver. A true result at any step stops the later ones.
                if (win.superDispatchKeyEvent(event)) {
                    return true
                }

                val decor = win.decorView
                return if (G2.Y_2.c(
                        decor,
                        event
                    )
                ) true else event.dispatch(activity, decor?.keyDispatcherState, activity)
            } else if (callback is Dialog) {
                val dialog: Dialog = callback
                // The private mOnKeyListener field is looked up and made accessible only once. If
                // it is absent, the flag still prevents later lookups and the listener step is
                // skipped.
                if (!keyListenerFieldChecked) {
                    try {
                        onKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        onKeyListenerField!!.setAccessible(true)
                    } catch (e: NoSuchFieldException) {
                        // Ignore, field will remain null.
                    }
                    keyListenerFieldChecked = true
                }
                var keyListener: DialogInterface.OnKeyListener? = null
                if (onKeyListenerField != null) {
                    try {
                        keyListener = onKeyListenerField!!.get(dialog) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        // Ignore
                    }
                }
                // The dialog's key listener is consulted before the window.
                if (keyListener != null && keyListener.onKey(dialog, event.keyCode, event)) {
                    return true
                }
                // The !! operator throws NullPointerException for a dialog that has no window.
                val win = dialog.window!!
                if (win.superDispatchKeyEvent(event)) {
                    return true
                }
                val decor = win.decorView
                return if (G2.Y_2.c(
                        decor,
                        event
                    )
                ) true else event.dispatch(dialog, decor?.keyDispatcherState, dialog)
            }
            // Callbacks that are neither Activity nor Dialog try the fallback view first and then
            // the dispatcher.
            return (fallbackView != null && G2.Y_2.c(fallbackView, event))
                    || keyEventDispatcher.superDispatchKeyEvent(event)
        }

        /** Asks the WebView provider for the support library's provider factory. */
        @get:Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Computed on each access with no caching. Before API 28, WebView's hidden static
         * getFactory is called to reach the provider's class loader, and any reflective failure
         * there is rethrown as RuntimeException. Failures in the later steps propagate with their
         * checked types.
         */
        val webViewFactoryHandler: InvocationHandler
            get() {
                val webViewClassLoader: ClassLoader? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WebView.getWebViewClassLoader()
                } else {
                    val factory = try {
                        val getFactoryMethod = WebView::class.java.getDeclaredMethod("getFactory")
                        getFactoryMethod.isAccessible = true
                        getFactoryMethod.invoke(null)
                    } catch (e: NoSuchMethodException) {
                        throw RuntimeException(e)
                    } catch (e: InvocationTargetException) {
                        throw RuntimeException(e)
                    } catch (e: IllegalAccessException) {
                        throw RuntimeException(e)
                    }
                    factory!!.javaClass.classLoader
                }
                // Passing false loads the class without running its static initializers; they run
                // when the static method is invoked below. The result cast throws
                // ClassCastException if the returned object is not an InvocationHandler.
                val providerClass =
                    Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader)
                val createLazyMethod =
                    providerClass.getDeclaredMethod("createWebViewProviderFactory")
                return createLazyMethod.invoke(null) as InvocationHandler
            }

        /**
         * Holds the cached result of the action bar onMenuKeyEvent lookup; it stays null when the
         * method does not exist.
         */
        var menuKeyEventMethod: Method? = null

        /**
         * Set after the first lookup attempt, whether or not the method was found.
         */
        var menuKeyMethodChecked = false

        /**
         * Holds the accessible handle to Dialog's mOnKeyListener, or null if the field is absent.
         */
        var onKeyListenerField: Field? = null

        /**
         * Set once the field lookup has been tried.
         */
        var keyListenerFieldChecked = false

        /**
         * Builds an h0.b_2 from the application context and 6, then passes its fields on. The
         * three Lazy values create nothing until first read, and the registry starts with five
         * empty lists. The casts on the builder fields throw ClassCastException if those fields
         * hold other types.
         */
        fun createSdkClient(applicationContext: Context): l4.k_2 {
            val builder = h0.b_2(applicationContext, 6)
            // Both lazies share the same builder and differ only in the 0 or 1 passed to l4.d_2.
            val memoryCacheLazy = lazy(l4.d_2(builder, 0))
            val diskCacheLazy = lazy(l4.d_2(builder, 1))
            val callFactoryLazy = lazy(l4.e.a)

            val registry = l4.b_2(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

            val options = builder.d as y4.f
            val context = builder.b as Context
            val defaults = builder.c_4 as v4.a_2
            return l4.k_2(context, defaults, memoryCacheLazy, diskCacheLazy, callFactoryLazy, registry, options)
        }

        /**
         * Adds three entries to the s_2 registry of the new host's config before returning the
         * host. The first entry is built from the registry itself.
         */
        fun setupRegistry(context: Context): r3.u_2 {
            val host = r3.u_2(context)
            val config = host.b
            val registry = config.s_2
            registry.a(s3.g_2(registry))
            config.s_2.a(s3.i_2())
            config.s_2.a(s3.o())

            return host
        }

        fun setDrawableTint(drawable: Drawable, color: Int) {
            // run only executes the block here, so the call amounts to Drawable.setTint, which
            // exists from API 21.
            kotlin.run {
                drawable.setTint(color)
            }
        }

        /** Shrinks both dimensions by [amount], never below zero. */
        fun shrinkSize(size: Size, amount: Float): Size =
            Size(max(0.0f, size.width - amount), max(0.0f, size.height - amount))

        /** Maps a zero-based position to its value 1..3; anything else gives 1. */
        fun resolveOrdinal(ordinal: Int): Int {
            // Example: 0 gives 1 and 2 gives 3, while 3 or -1 match no value and also give 1, so
            // out-of-range input cannot be told apart from position 0.
            val values = intArrayOf(1, 2, 3)
            for (value in values) {
                if (value - 1 == ordinal) {
                    return value
                }
            }
            return 1
        }

        /**
         * Parameter types come from each MethodArgument.type, so they must match the declared
         * signature exactly. Only methods declared on clazz are found, and invoke gets no
         * receiver, so an instance method throws NullPointerException. Accessibility is never
         * enabled, so a private method throws IllegalAccessException.
         */
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        fun invokeStaticMethod(clazz: Class<*>, methodName: String, vararg arguments: MethodArgument): Any? {
            val types = arrayOfNulls<Class<*>>(arguments.size)
            val values = arrayOfNulls<Any>(arguments.size)
            for (index in arguments.indices) {
                val argument = arguments[index]
                types[index] = argument.type as Class<*>
                values[index] = arguments[index].value
            }
            return clazz.getDeclaredMethod(methodName, *types).invoke(null, *values)
        }
    }

    /**
     * Abstract hook for subclasses; no companion helper calls it, so how a null list is handled
     * depends on each implementation.
     */
    abstract fun queryItems(productId: String, list: List<*>?): List<*>?

    abstract fun isEligible(key: D1.h_2?): Boolean

    /**
     * Keyed by the same type as isEligible; what it returns is set by each subclass.
     */
    abstract fun resolveValue(key: D1.h_2?): Any?

    abstract val limit: Long
}
