/*
 * Serves four unrelated roles through seven loosely typed fields, picked by the constructor used:
 * an interceptor chain step, a locked wrapper around another I_2 reader, a validated input-option
 * holder and a Custom Tabs intent builder. Methods cast fields to the types their role stored, so
 * a method called on another role's instance throws ClassCastException. Chain steps copy
 * themselves with the index raised by one, while reader calls run under the lock and count the
 * images they hand out.
 */
package app.browser

import T.j_2
import T.k_2
import T.l_2
import T.m_2
import T.p_2
import admob.banner.OpenAdListener
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import android.view.Surface
import app.colors.ColorParams
import app.dispatch2.B_2
import app.dispatch2.L
import app.dispatch2.N_2
import app.dispatch2.u_2
import f0.H_2
import f0.I_2
import java.util.HashSet
import java.util.concurrent.Executor

class ImageReaderWrapper : I_2 {

    /**
     * Holds the original request, the reader monitor, the Intent being built, or the result key,
     * by role.
     */
    val lock: Any?
    var extras: Any? = null
    /**
     * Holds the next interceptor index, the count of handed-out images, the edit-choices setting,
     * or the share state, by role.
     */
    var openCount: Int = 0
    /**
     * Holds the current request, the wrapped reader, the ColorParams, or the label, by role.
     */
    val delegate: Any?
    var sparseColors: Any? = null
    var listener: Any? = null
    /**
     * Holds the bitmap-conversion flag, the reader's stopped flag, the instant-apps flag, or the
     * free-form input flag, by role.
     */
    var closed: Boolean = false

    constructor(
        initialRequest: Any?,
        interceptors: List<*>?,
        index: Int,
        request: Any?,
        size: Any?,
        eventListener: Any?,
        allowConversionToBitmap: Boolean
    ) {
        lock = initialRequest
        extras = interceptors
        openCount = index
        delegate = request
        sparseColors = size
        listener = eventListener
        closed = allowConversionToBitmap
    }

    constructor() {
        // Builder defaults are a VIEW intent, share state 0 and instant apps turned on.
        lock = Intent(Intent.ACTION_VIEW)
        delegate = ColorParams(20, false)
        openCount = 0
        closed = true
    }

    /**
     * Listener L(this) is attached to each image handed out, and extras keeps the delegate's
     * Surface so close() can release it.
     */
    constructor(imageReader: I_2) {
        lock = Any()
        openCount = 0
        closed = false
        listener = L(this)
        delegate = imageReader
        extras = imageReader.g()
    }

    constructor(
        resultKey: String?,
        label: CharSequence?,
        choices: Array<CharSequence>?,
        allowFreeFormInput: Boolean,
        editChoicesBeforeSending: Int,
        extrasBundle: Bundle?,
        allowedDataTypes: HashSet<*>?
    ) {
        lock = resultKey
        delegate = label
        extras = choices
        closed = allowFreeFormInput
        openCount = editChoicesBeforeSending
        sparseColors = extrasBundle
        listener = allowedDataTypes
        // A value of 2 with free-form input off throws, while 2 with it on, or any other value,
        // passes.
        if (editChoicesBeforeSending == 2 && !allowFreeFormInput) {
            throw IllegalArgumentException("setEditChoicesBeforeSending requires setAllowFreeFormInput")
        }
    }

    constructor(session: p_2?) : this() {
        if (session != null) {
            val intent = lock as Intent
            // Pins the intent to the session's package and carries the session callback as a
            // binder extra.
            intent.setPackage(session.d.packageName)
            val callback = session.c
            val bundle = Bundle()
            bundle.putBinder("android.support.customtabs.extra.SESSION", callback)
            intent.putExtras(bundle)
        }
    }

    /**
     * Checks use identity, so an equal but newly built context, target, lifecycle or size resolver
     * still fails with an IllegalStateException naming the interceptor.
     */
    fun validateRequest(wrapperrequest: v4.g_2, interceptor: q4.i_2) {
        val originalRequest = lock as v4.g_2
        check(wrapperrequest.a === originalRequest.a) {
            "Interceptor '$interceptor' cannot modify the request's context."
        }
        check(wrapperrequest.b !== v4.i_2.a) {
            "Interceptor '$interceptor' cannot set the request's data to null."
        }
        check(wrapperrequest.c_4 === originalRequest.c_4) {
            "Interceptor '$interceptor' cannot modify the request's target."
        }
        check(wrapperrequest.q === originalRequest.q) {
            "Interceptor '$interceptor' cannot modify the request's lifecycle."
        }
        check(wrapperrequest.r === originalRequest.r) {
            "Interceptor '$interceptor' cannot modify the request's size resolver. Use `Interceptor.Chain.withSize` instead."
        }
    }

    suspend fun proceedChain(): N4.j_2 {
        // openCount must be below the list size, or this lookup throws.
        val interceptor = (extras as List<*>)[openCount] as F4.h_2

        // The copy differs only in the index, so the interceptor sees a chain pointing at the next
        // one.
        val next = ImageReaderWrapper(
            initialRequest = lock,
            interceptors = extras as List<*>?,
            index = openCount + 1,
            request = delegate,
            size = sparseColors,
            eventListener = listener,
            allowConversionToBitmap = closed
        )

        val result = interceptor.d(next)

        // Compared with the initial request held in lock, not with the request passed to this
        // step.
        val request = result.request
        val initialRequest = lock as N4.g_2
        check(request.a === initialRequest.a) { "Interceptor '$interceptor' cannot modify the request's context."   }
        check(request.b !== N4.l_2.a        ) { "Interceptor '$interceptor' cannot set the request's data to null."   }
        check(request.c === initialRequest.c) { "Interceptor '$interceptor' cannot modify the request's target."    }
        check(request.o === initialRequest.o) { "Interceptor '$interceptor' cannot modify the request's size resolver. Use `Interceptor.Chain.withSize` instead." }

        return result
    }

    suspend fun interceptRequest(wrapperrequest: v4.g_2): v4.h_2 {
        val interceptors = extras as List<*>
        // From index 1 on, the incoming request came from the previous interceptor, so any fault
        // is blamed on it: at index 2 the check names interceptor 1, then interceptor 2 runs with
        // a step at index 3.
        if (openCount > 0) {
            validateRequest(wrapperrequest, interceptors[openCount - 1] as q4.i_2)
        }
        // Apply this interceptor.
        val interceptor = interceptors[openCount] as q4.i_2

        // Passes on the request it received, so later interceptors see any allowed changes.
        val next = ImageReaderWrapper(
            initialRequest = lock,
            interceptors = interceptors,
            index = openCount + 1,
            request = wrapperrequest,
            size = sparseColors,
            eventListener = listener,
            allowConversionToBitmap = closed
        )

        val result = interceptor.d(next)

        // Check that the interceptor returned a valid result.
        validateRequest(result.a(), interceptor)

        return result
    }

    /**
     * Releases the Surface in extras, if any, then closes the delegate, both under the lock.
     */
    override fun close() {
        synchronized(lock!!) {
            (extras as Surface?)?.release()
            (delegate as I_2).close()
        }
    }

    /**
     * Returns null with the count unchanged when the delegate has no image; otherwise it wraps the
     * image in N_2, registers listener L under the proxy's lock and adds one to openCount.
     */
    override fun d(): B_2? {
        synchronized(lock!!) {
            val image = (delegate as I_2).d()
            var result: u_2? = null
            if (image != null) {
                openCount++
                val proxy: u_2 = N_2(image)
                val closeListener = listener as L
                synchronized(proxy.a) {
                    proxy.c.add(closeListener)
                }
                result = proxy
            }

            return result
        }
    }

    override fun e(): Int {
        synchronized(lock!!) {
            return (delegate as I_2).e()
        }
    }

    override fun f() {
        synchronized(lock!!) {
            (delegate as I_2).f()
        }
    }

    override fun g(): Surface? {
        synchronized(lock!!) {
            return (delegate as I_2).g()
        }
    }

    override fun getHeight(): Int {
        synchronized(lock!!) {
            return (delegate as I_2).getHeight()
        }
    }

    override fun getWidth(): Int {
        synchronized(lock!!) {
            return (delegate as I_2).getWidth()
        }
    }

    /**
     * Wraps the caller's listener in OpenAdListener together with this wrapper, so the delegate's
     * callbacks pass through it.
     */
    override fun h(
        imageListener: H_2?,
        executor: Executor?
    ) {
        synchronized(lock!!) {
            val listener: H_2 = OpenAdListener(
                this, 13, imageListener
            )
            (delegate as I_2).h(listener, executor)
        }
    }

    override fun i(): Int {
        synchronized(lock!!) {
            return (delegate as I_2).i()
        }
    }

    /**
     * Same as d(), but takes the image from the delegate's k().
     */
    override fun k(): B_2? {
        synchronized(lock!!) {
            val image = (delegate as I_2).k()
            var result: u_2? = null
            if (image != null) {
                openCount++
                val proxy: u_2 = N_2(image)
                val closeListener = listener as L
                synchronized(proxy.a) {
                    proxy.c.add(closeListener)
                }
                result = proxy
            }

            return result
        }
    }

    /**
     * Closes only if no handed-out images are counted; otherwise the wrapper stays open with
     * closed set.
     */
    fun stopAndCloseIfIdle() {
        synchronized(lock!!) {
            closed = true
            (delegate as I_2).f()
            if (openCount == 0) {
                close()
            }
        }
    }

    fun buildIntent(): m_2 {
        val intent = lock as Intent

        // Without a session, a null binder is stored so the session extra is present anyway.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            // Ensure the intent contains a valid binder
            val browserConnectionStub = Bundle()
            browserConnectionStub.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(browserConnectionStub)
        }

        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", closed)

        val colors = delegate as ColorParams
        // A null color adds no key.
        val toolbarColor = colors.toolbarColor as Int?
        val secondaryToolbarColor = colors.secondaryToolbarColor as Int?
        val colorBundle = Bundle()
        toolbarColor?.let {
            colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", it)
        }
        secondaryToolbarColor?.let {
            colorBundle.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", it)
        }
        // Merged before the Bundle in listener, whose keys with the same names replace these.
        intent.putExtras(colorBundle)

        (listener as Bundle?)?.let { intent.putExtras(it) }

        sparseColors?.let {
            intent.putExtras(Bundle().apply { putSparseParcelableArray("androidx.browser.customtabs.extra.COLOR_SCHEME_PARAMS",
                sparseColors as SparseArray<Parcelable>?
            ) })
        }

        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", openCount)

        val SDK_INT = Build.VERSION.SDK_INT

        // Skipped when k_2.a() returns null or empty.
        val headers = k_2.a()
        if (!TextUtils.isEmpty(headers)) {
            val headersBundle: Bundle
            if (intent.hasExtra("com.android.browser.headers")) {
                headersBundle = intent.getBundleExtra("com.android.browser.headers") as Bundle
            } else {
                headersBundle = Bundle()
            }

            // An existing Accept-Language entry wins, and the bundle is written back only when
            // this adds one.
            if (!headersBundle.containsKey("Accept-Language")) {
                // Custom tab invokes other app e.g. browser, apply "Accept-Language" header and
                // user locale.
                headersBundle.putString("Accept-Language", headers)
                intent.putExtra("com.android.browser.headers", headersBundle)
            }
        }

        // On API 34 and up, ActivityOptions are created if absent and passed to l_2.a with false;
        // below that the options bundle is null unless extras was set.
        if (SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (extras == null) {
                extras = j_2.a()
            }
            l_2.a(extras as ActivityOptions, false)
        }

        val options = extras as ActivityOptions?
        val configBundle = options?.toBundle()

        return m_2(intent, configBundle)
    }

}
