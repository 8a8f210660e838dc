package app.bundle.keys

import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.ExtractedText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import cache.HeaderMap
import cache.ReportAction
import callbacks.CallbackExecutors
import com.facebook.appevents.u_2
import com.facebook.internal.O_2
import com.google.android.gms.internal.ads.LG
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.internal.play_billing.i0_2
import com.google.android.gms.internal.play_billing.k0_2
import common.Casts
import crash.shield.CrashShield
import disposing.DisposableResource
import editing.TextSpan
import hex.HexDigits
import image.ScaledImageTarget
import imagecache.DiskCachePolicy
import imageoptions.ImageRequestOptions
import imagescale.BitmapEncoding
import imagescale.ScaleMode
import input.LifecycleHolder
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.cert.Certificate
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.math.min
import notification.CompletionSignal
import notification.DisposableNotification
import notification.ErrorNotification
import observing.EventObserver
import protocols.VersionLookup
import queues.PairQueue
import stream.CaptureResult
import stream.LineSink
import strings.StringConcat
import tls.CipherSpec
import tls.NavigationEvent
import tls.StateFlowSource
import util.Lists

/**
 * Serializes events to downstream through a queue drained by one thread at a time, and tracks a
 * replaceable current disposable.
 */
class SerializedObserver(val downstream: EventObserver, var upstream: DisposableResource?) : DisposableResource {

    @Volatile
    var done: Boolean = false

    val wip = AtomicInteger()

    val queue = PairQueue(8)

    @Volatile
    var current: DisposableResource = NoOpDisposable

    override fun dispose() {
        if (!done) {
            done = true
            val u: DisposableResource? = upstream
            upstream = null
            u?.dispose()
        }
    }

    fun setDisposable(disposable: DisposableResource?): Boolean {
        if (done) {
            return false
        }
        // The switch is tagged with the disposable current at enqueue time. If another switch is
        // drained first, this one no longer matches and is dropped.
        queue.offerPair(current, DisposableNotification(disposable))
        drain()
        return true
    }

    fun emitError(ex: Throwable, disposable: DisposableResource?) {
        if (done) {
            u1_2.k(ex)
        } else {
            queue.offerPair(disposable, ErrorNotification(ex))
            drain()
        }
    }

    // Entries are queued in pairs: the disposable they belong to, then the notification.
    // Only pairs whose disposable is still the current one are delivered.
    fun drain() {
        // Only the thread that moves wip from 0 to 1 drains. Every other caller just raises the
        // count, which makes the draining thread take another pass.
        if (wip.getAndIncrement() != 0) {
            return
        }
        val q = queue
        val b = downstream

        var missed = 1
        while (true) {
            while (true) {
                val o1 = q.poll() ?: break

                // The second element is always polled, even for a dropped entry, so the queue
                // stays aligned on pairs.
                val o2 = q.poll()

                // Pairs tagged with a disposable that is no longer current are discarded, so
                // events from a replaced source never reach downstream.
                if (o1 === current) {
                    if (o2 is DisposableNotification) {
                        val a = o2.disposable
                        current.dispose()

                        if (!done) {
                            current = a
                        } else {
                            // If the stream terminated meanwhile, the incoming disposable is
                            // disposed at once rather than becoming current.
                            a.dispose()
                        }
                        continue
                    }

                    if (o2 is ErrorNotification) {
                        // Everything queued behind a terminal event is discarded. Downstream sees
                        // at most one onError or onComplete.
                        q.clear()
                        val u = upstream
                        upstream = null
                        u?.dispose()

                        val a = o2.error
                        if (!done) {
                            done = true
                            b.onError(a)
                        } else {
                            // A second terminal error is not delivered downstream but handed to
                            // u1_2.k, the same path emitError uses after done.
                            u1_2.k(a)
                        }
                        continue
                    }
                    if (o2 === CompletionSignal.COMPLETE) {
                        q.clear()
                        val u = upstream
                        upstream = null
                        u?.dispose()

                        if (!done) {
                            done = true
                            b.onComplete()
                        }
                        continue
                    }

                    b.onNext(o2)
                }
            }
            // Subtracts the passes already handled. A non-zero result means more work was queued
            // during this pass, so the loop polls again instead of leaving it stranded.
            missed = wip.addAndGet(-missed)
            if (missed == 0) {
                break
            }
        }
    }

    companion object {

        @JvmStatic
        fun regionMatches(a: ByteArray, aOffset: Int, bOffset: Int, b: ByteArray, byteCount: Int): Boolean {
            // Nothing is bounds-checked here. Callers must keep both ranges inside their arrays.
            // byteCount of 0 returns true.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) return false
            }
            return true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // (offset or byteCount) is negative if either operand is, so one comparison rejects
            // both. size - offset is used instead of offset + byteCount so large values cannot
            // overflow. Example: size=10, offset=4, byteCount=7 throws because 6 < 7.
            if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    LG.l("size=", size, " offset=").append(offset).append(" byteCount=").append(byteCount).toString()
                )
            }
        }

        @JvmStatic
        fun toHexString(value: Int): String {
            // Zero is handled apart because the strip loop below would skip all eight digits and
            // return an empty string.
            if (value == 0) return "0"
            val digits = HexDigits.DIGITS
            val buf = charArrayOf(
                digits[value shr 28 and 0xf],
                digits[value shr 24 and 0xf],
                digits[value shr 20 and 0xf],
                digits[value shr 16 and 0xf],
                digits[value shr 12 and 0xf],
                digits[value shr 8 and 0xf],
                digits[value shr 4 and 0xf],
                digits[value and 0xf]
            )
            var firstNonZero = 0
            // Drops leading zero digits. Example: 0x1A3 leaves five zeros, firstNonZero=5, and
            // three digits are returned. Negative values keep all eight digits.
            while (firstNonZero < 8 && buf[firstNonZero] == '0') {
                firstNonZero++
            }
            return buf.concatToString(firstNonZero, 8)
        }

        @JvmStatic
        fun java_write_response_headers(response: ReportAction, sink: LineSink) {
            sink.writeDecimal(response.code.toLong())
            sink.writeByte('\n'.code)
            sink.writeDecimal(response.requestMillis)
            sink.writeByte('\n'.code)
            sink.writeDecimal(response.responseMillis)
            sink.writeByte('\n'.code)

            // Counts values, not names, because each value of a multi-valued header is written on
            // its own line.
            var headerCount = 0
            for (entry in response.headers.byName.entries) {
                headerCount += entry.value.size
            }
            sink.writeDecimal(headerCount.toLong())
            sink.writeByte('\n'.code)

            // Names must not contain ':' or '\n' and values must not contain '\n'.
            // readResponseHeaders splits at the first colon and reads one line per header.
            for (entry in response.headers.byName.entries) {
                for (value in entry.value) {
                    sink.writeUtf8(entry.key)
                    sink.writeUtf8(":")
                    sink.writeUtf8(value)
                    sink.writeByte('\n'.code)
                }
            }
        }

        // Reads the status code, two timestamps, the header count and then one "name:value" line per header.
        @JvmStatic
        fun readResponseHeaders(source: CaptureResult): ReportAction {
            // A malformed number line throws NumberFormatException.
            val code = source.readLine(Long.MAX_VALUE).toInt()
            val requestMillis = source.readLine(Long.MAX_VALUE).toLong()
            val responseMillis = source.readLine(Long.MAX_VALUE).toLong()
            val headers = LinkedHashMap<String, MutableList<String>>()
            val headerCount = source.readLine(Long.MAX_VALUE).toInt()
            for (i in 0 until headerCount) {
                val line = source.readLine(Long.MAX_VALUE)
                val index = line.indexOf(':')
                require(index != -1) { "Unexpected header: $line" }
                // Names are trimmed and lowercased, so names differing only in case merge into one
                // list. Values keep their surrounding whitespace.
                val name = line.substring(0, index).trim().lowercase()
                val value = line.substring(index + 1)
                headers.getOrPut(name) { ArrayList() }.add(value)
            }
            return ReportAction(code, requestMillis, responseMillis, HeaderMap(headers.toMap()), null, null)
        }

        @JvmStatic
        fun loadExtensionRegistry(): k0_2? {
            val loader = SerializedObserver::class.java.classLoader
            val fullName = if (k0_2::class.java == k0_2::class.java) {
                "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader"
            } else if (k0_2::class.java.`package` == SerializedObserver::class.java.`package`) {
                k0_2::class.java.`package`.name + ".BlazeGenerated" + k0_2::class.java.simpleName + "Loader"
            } else {
                throw IllegalArgumentException(k0_2::class.java.name)
            }

            try {
                // initialize=true runs the loaded class's static initializer. A public no-arg
                // constructor is required. Reflection failures are rethrown as
                // IllegalStateException.
                val clazz = Class.forName(fullName, true, loader)
                try {
                    Casts.checkCast(clazz.getConstructor().newInstance())
                } catch (e: NoSuchMethodException) {
                    throw IllegalStateException(e)
                } catch (e: InstantiationException) {
                    throw IllegalStateException(e)
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException(e)
                } catch (e: InvocationTargetException) {
                    throw IllegalStateException(e)
                }
            } catch (ignored: ClassNotFoundException) {
                val iterator = ServiceLoader.load(SerializedObserver::class.java, loader).iterator()
                val list = ArrayList<k0_2>()
                while (iterator.hasNext()) {
                    try {
                        if (iterator.next() != null) {
                            throw ClassCastException()
                        }
                    } catch (e: ServiceConfigurationError) {
                        // A broken provider entry is logged and iteration moves on to the next
                        // one.
                        Logger.getLogger(i0_2::class.java.name)
                            .logp(
                                Level.SEVERE,
                                "com.google.protobuf.GeneratedExtensionRegistryLoader",
                                "load",
                                "Unable to load " + k0_2::class.java.simpleName,
                                e
                            )
                        continue
                    }
                    throw NullPointerException()
                }

                if (list.size == 1) {
                    return list[0]
                }
                if (list.size == 0) {
                    return null
                }
                // Several registries are merged through a static combine(Collection) found by
                // reflection.
                try {
                    val combine = k0_2::class.java.getMethod("combine", Collection::class.java)
                    return combine.invoke(null, list) as k0_2
                } catch (e: NoSuchMethodException) {
                    throw IllegalStateException(e)
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException(e)
                } catch (e: InvocationTargetException) {
                    throw IllegalStateException(e)
                }
            }
            throw NullPointerException()
        }

        @JvmStatic
        fun loadImageSized(url: String?, view: ImageView) {
            var width = view.width
            var height = view.height

            // An unmeasured view reports zero or less. Both dimensions are then replaced together
            // with Integer.MIN_VALUE before loading.
            if (width <= 0 || height <= 0) {
                width = Integer.MIN_VALUE
                height = Integer.MIN_VALUE
            }

            loadThumbnail(view, url, width, height)
        }

        @JvmStatic
        fun loadImageThen(view: ImageView, url: String?, onSizeReady: Function2<Any?, Any?, Unit>) {
            // A null or empty url leaves the view untouched, unlike loadThumbnail.
            if (url.isNullOrEmpty()) return

            var width = view.width
            var height = view.height
            // Falls back to the display size when the view has not been measured yet.
            if (width <= 0 || height <= 0) {
                val dm = view.resources.displayMetrics
                width = dm.widthPixels
                height = dm.heightPixels
            }

            val options = ImageRequestOptions()
                .set(ScaleMode.OPTION, ScaleMode.PRESET)
                .size(width, height)
                .set(BitmapEncoding.QUALITY, 85)

            val request = com.bumptech.glide.b_2.e(view)
                .b()
                .D(url)
                .a(options)

            request.C(
                ScaledImageTarget(view, onSizeReady),
                null,
                request,
                CallbackExecutors.DEFAULT
            )
        }

        @JvmStatic
        fun loadThumbnail(view: ImageView, url: String?, width: Int, height: Int) {
            // Only null clears the bitmap. An empty string still starts a load.
            if (url == null) {
                view.setImageBitmap(null)
                return
            }

            com.bumptech.glide.b_2.e(view)
                .e(url)
                .i(width, height)
                .d(DiskCachePolicy.FOR_THUMBNAILS)
                .B(view)
        }

        @JvmStatic
        fun logDebug(tag: String, format: String, arg: Any?) {
            val logTag = logTag(tag)
            // The message is formatted only when the tag is loggable at that level.
            if (Log.isLoggable(logTag, Log.DEBUG)) {
                Log.d(logTag, String.format(format, arg))
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String, throwable: Exception?) {
            val logTag = logTag(tag)
            if (Log.isLoggable(logTag, Log.ERROR)) {
                Log.e(logTag, message, throwable)
            }
        }

        // Tags are limited to 23 characters before API 26.
        @JvmStatic
        fun logTag(tag: String): String {
            // The prefix takes 9 characters. Before API 26 only 14 characters of tag survive, e.g.
            // "TRuntime.SchedulerService" (25) becomes its first 23 characters.
            val fullTag = "TRuntime.$tag"
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (fullTag.length > 23) fullTag.substring(0, 23) else fullTag
            } else {
                fullTag
            }
        }

        @JvmStatic
        fun setEnabledAlpha(imageView: AppCompatImageView, isEnabled: Boolean) {
            imageView.setEnabled(isEnabled)
            // Alpha follows the state read back from the view, not the requested flag.
            if (imageView.isEnabled) {
                imageView.setAlpha(1.0f)
            } else {
                imageView.setAlpha(0.4f)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun handshake(sslSocketSession: SSLSession): NavigationEvent {
            val cipherSuiteString: String = sslSocketSession.cipherSuite
                ?: throw IllegalStateException("cipherSuite == null")
            // Null-cipher suites fail the handshake with IOException. A missing suite is an
            // IllegalStateException instead.
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            val cipherSuite: CipherSpec = CipherSpec.forName(cipherSuiteString)

            val tlsVersionString = sslSocketSession.protocol
                ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == tlsVersionString) throw IOException("tlsVersion == NONE")
            val tlsVersion: StateFlowSource = VersionLookup.fromName(tlsVersionString)

            val peerCertificates: List<Certificate> = try {
                val certificates = sslSocketSession.peerCertificates
                if (certificates != null) Lists.immutableListOf(*certificates) else emptyList()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }

            val localCertificates: List<Certificate> =
                sslSocketSession.localCertificates?.let { Lists.immutableListOf(*it) } ?: emptyList()

            // The peer list is captured once, so the lambda always returns the same list.
            return NavigationEvent(tlsVersion, cipherSuite, localCertificates) { peerCertificates }
        }

        @JvmStatic
        fun toExtractedText(selection: LifecycleHolder): ExtractedText {
            val extractedText = ExtractedText()
            val text = selection.content
            extractedText.text = text.text
            extractedText.startOffset = 0
            text.text.length.also { extractedText.partialEndOffset = it }
            // -1 reports the whole text instead of a changed range.
            extractedText.partialStartOffset = -1
            selection.range.also {
                extractedText.selectionStart = TextSpan.startOf(it)
                extractedText.selectionEnd = TextSpan.endOf(it)
            }
            // 1 is ExtractedText.FLAG_SINGLE_LINE, set only when the text contains no newline.
            extractedText.flags = if (text.text.contains('\n')) 0 else 1
            return extractedText
        }

        /**
         * Returns the bounding box of an image scaled to fit inside the view and centered in it.
         *
         * @param view The ImageView displaying the image.
         * @param originalWidth The width of the image.
         * @param originalHeight The height of the image.
         * @return The RectF bounding the scaled image, or null if dimensions are unknown.
         */
        @JvmStatic
        fun calculateFitRect(view: ImageView, originalWidth: Int?, originalHeight: Int?): RectF? {
            if (originalHeight == null || originalWidth == null) return null

            val viewWidth = view.width
            val viewHeight = view.height

            // Scale so the whole image fits inside the view
            val scaleX = viewWidth.toFloat() / originalWidth
            val scaleY = viewHeight.toFloat() / originalHeight
            // The smaller factor keeps both sides inside the view. Example: view 1000x500, image
            // 400x400 gives scale 1.25, 500x500, dx=250, dy=0, and RectF(250, 0, 750, 500). An
            // unmeasured view gives RectF(0, 0, 0, 0).
            val scale = min(scaleX, scaleY)

            // The actual size of the image on the screen
            val scaledWidth = originalWidth * scale
            val scaledHeight = originalHeight * scale

            // Calculate the offsets to center the image
            val dx = (viewWidth - scaledWidth) / 2f
            val dy = (viewHeight - scaledHeight) / 2f

            return RectF(dx, dy, scaledWidth + dx, scaledHeight + dy)
        }

        @JvmStatic
        fun maskSecret(secretValue: String?): String {
            if (secretValue != null) {
                // Secrets of three characters or fewer are fully masked. Example: "abcdef" becomes
                // "*****def".
                if (secretValue.length > 3) {
                    val lastThreeChars: String = secretValue.substring(secretValue.length - 3)
                    return StringConcat.concat("*****", lastThreeChars)
                }
            }
            return "*****"
        }

        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            return when (Character.getType(codePoint)) {
                // Only the seven Unicode punctuation categories count. Symbols such as currency or
                // math signs return false.
                Character.CONNECTOR_PUNCTUATION.toInt(),
                Character.DASH_PUNCTUATION.toInt(),
                Character.END_PUNCTUATION.toInt(),
                Character.FINAL_QUOTE_PUNCTUATION.toInt(),
                Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
                Character.OTHER_PUNCTUATION.toInt(),
                Character.START_PUNCTUATION.toInt() -> true
                else -> false
            }
        }

        @JvmStatic
        fun putStringList(bundle: Bundle, key: String, value: List<String>) {
            // Bundle needs an ArrayList. An existing one is passed as is, and any other list is
            // copied.
            bundle.putStringArrayList(key, value as? ArrayList<String> ?: ArrayList(value))
        }

        @JvmStatic
        fun putBundle(key: String, bundle: Bundle, value: Bundle) {
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun logAiError(message: String) {
            Log.e("AIService_", message)
        }

        @JvmStatic
        fun storeUserData(ud: HashMap<String, String>) {
            if (CrashShield.isShielded(u_2::class.java)) {
                return
            }

            try {
                val appEventsConversionsAPIEnabled = u_2.c.get()
                val store = u_2.a
                if (!appEventsConversionsAPIEnabled) {
                    store.b()
                }
                for ((key, value) in ud.entries) {
                    // Strip characters up to and including the space from both ends
                    var start = 0
                    var end = value.length - 1
                    var startFound = false
                    while (start <= end) {
                        val index = if (!startFound) start else end
                        // Uses the same rule as String.trim: any char at or below ' '. An
                        // all-whitespace value leaves start > end and yields an empty string.
                        val match = value[index] <= ' '
                        if (!startFound) {
                            if (!match) startFound = true else start++
                        } else {
                            if (!match) break
                            end--
                        }
                    }

                    val trimmedValue = value.subSequence(start, end + 1).toString()
                    val cap = O_2.Z(store.c(key, trimmedValue))
                    if (u_2.e.containsKey(key)) {
                        val preVal = u_2.e.get(key)
                        val preValArr: Array<String> = preVal?.let { Regex(",").split(it).toTypedArray() } ?: arrayOf()
                        val preValSet: MutableSet<String> = mutableSetOf(*preValArr)
                        // A value already stored for this key ends the whole call. Later entries,
                        // serialization and the write are skipped.
                        if (preValSet.contains(cap)) {
                            return
                        }
                        val builder: StringBuilder = StringBuilder()

                        if (preValArr.isEmpty()) {
                            builder.append(cap)
                        } else if (preValArr.size < 5) {
                            builder.append(preVal)
                            builder.append(",")
                            builder.append(cap)
                        } else {
                            // Keep only the four most recent values plus the new one
                            for (i in 1..<5) {
                                builder.append(preValArr.get(i))
                                builder.append(",")
                            }
                            builder.append(cap)
                            preValSet.remove(preValArr.get(0))
                        }

                        u_2.e.put(key, builder.toString())
                    } else {
                        u_2.e.put(key, cap)
                    }
                }

                val ser = O_2.J(u_2.e)
                if (CrashShield.isShielded(store)) {
                    return
                }

                try {
                    // Runs on the executor from q_2.d(). Failures are reported to CrashShield, not
                    // thrown.
                    com.facebook.q_2.d().execute(com.facebook.appevents.t(ser, 0))
                } catch (e: Throwable) {
                    CrashShield.reportCrash(store, e)
                }
            } catch (e: Throwable) {
                // Any failure in the block is reported against u_2 instead of reaching the caller.
                CrashShield.reportCrash(u_2::class.java, e)
            }
        }
    }
}
