/*
 * Routes many unrelated callback, factory and encoder interfaces through one class whose behaviour
 * depends on the object held in `target` and, in one method, on the `kind` code. Each method casts
 * `target` to the one type it expects, so calling a method on an instance built for another target
 * type fails with a ClassCastException. The secondary constructors fix the pairings: 18 holds
 * AppPrefs, 3 an InstallReferrerClient, 21 a grid of ArcSegment rows, 20 a WeakReference to an
 * Owner, and 7 an ActionRunnable over Quirks. Image decoding runs from decodeImage into
 * extractJpegBytes or the companion's yuvToJpeg, and both return a new Packet.
 */
package app.delegate

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.util.Size
import api.StatusException
import appcontext.ContextHolder
import appset.IncludedLayouts
import arc.ArcSegment
import capture.CaptureInput
import codec.CodecFailedException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.elrino.aisupercam.R
import com.google.android.gms.internal.measurement.Z_2
import com.google.android.gms.internal.measurement.i0_2
import com.google.android.gms.internal.measurement.l0
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import concurrent.ResultResolver
import app.concurrent.SurfaceListCallback
import consent.ConsentChecks
import consent.ConsentComponent
import consent.ConsentProvider
import consent.ConsentState
import consent.ConsentValues
import consent.ConsentWrapper
import consent.ObjectSource
import consent.StateFlowSource
import crash.shield.CrashShield
import encoding.CacheKeyUpdater
import encoding.Encoder
import encoding.Options
import events.EventListener
import exifdata.ExifParser
import future.FutureChain
import image.ImageCaptureException
import image.ImageProxy
import imaging.Exif
import imaging.TransformUtils
import jpeg.ImageUtil
import language.Language
import measurement.ConfigFlag
import measurement.ConfigFlags
import measurement.MeasurementHost
import owner.Owner
import pool.ArrayPool
import app.prefs2.AppPrefs
import processing.Packet
import provider.InstanceProvider
import quirk.JpegMetadataQuirk
import referrer.ReferrerCallback
import transport.EventDatabaseHelper
import util.Quirks
import wrapper.ClientWrapper
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.EnumSet
import java.util.Objects
import kotlin.text.u

@Suppress("KotlinConstantConditions", "UnusedEquals", "IncorrectExtensionReceiverName")
class SwitchingDelegate(val kind: Int, val target: Any?) :
    Encoder, Continuation<Any?, Any?>,
    InstallReferrerStateListener,
    ObjectConstructor<Any?>, CacheKeyUpdater,
    StateFlowSource,
    ObjectSource,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ResultResolver,
    InstanceProvider {

    /**
     * Kind 18 keeps the preferences object itself as target.
     */
    constructor(prev: AppPrefs) : this(18, prev)

    /**
     * Kind 6 gets a fresh 8-byte buffer, exactly one Long, which update() reuses for every digest;
     * any other kind opens the named SharedPreferences file on the object returned by q_2.a().
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            6    -> ByteBuffer.allocate(8)

            else ->
                com.facebook.q_2.a().getSharedPreferences(
                    "com.facebook.AccessTokenManager.SharedPreferences",
                    Context.MODE_PRIVATE
                )
        }
    )

    /**
     * The callback argument is not stored; only the client becomes target, where
     * onInstallReferrerSetupFinished reads it.
     */
    constructor(referrerClient: InstallReferrerClient, callback: ReferrerCallback) : this(3, referrerClient)
    /**
     * The rows are built at once from the three arrays; createRows describes the sizes they must
     * satisfy.
     */
    constructor(types: IntArray, floats: FloatArray, matrices: kotlin.Array<FloatArray>) : this(
        21,
        createRows(types, floats, matrices)
    )

    /**
     * A WeakReference lets the Owner be garbage-collected while this delegate is still reachable.
     */
    constructor(owner: Owner) : this(
        20,
        WeakReference(owner)
    )

    /**
     * extractJpegBytes later reads the quirk field of this ActionRunnable to choose between
     * copying and trimming the JPEG buffer.
     */
    constructor(quirks: Quirks) : this(
        7,
        ActionRunnable(quirks)
    )

    /**
     * Attaches the completer to the FutureChain held in target and returns a label built from the
     * chain's toString; w1_2.g receives the one-time message together with whether the completer
     * was still unset.
     */
    override fun setResult(completer: SurfaceListCallback): String? {
        val b1 = target as FutureChain
        w1_2.g("The result can only set once!", b1.completer == null)
        b1.completer = completer
        return "FutureChain[" + b1.toString() + "]"
    }


    /**
     * Only a failed, non-cancelled task whose exception is a StatusException is changed: the first
     * four codes return the wrapped client's appSetIdInfo instead of the failure, while 43000 and
     * 15 are replaced by a new failed Task with a readable message. Success, cancellation, other
     * exception types and other codes return the original task.
     */
    override fun then(task: Task<Any?>): Any? {
        var task = task
        when {
            !task.isSuccessful && !task.isCanceled -> {
                val exception = task.exception
                if (exception is StatusException) {
                    val statusCode = exception.status.statusCode
                    if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                        return ((target as ClientWrapper).client as IncludedLayouts).appSetIdInfo
                    } else if (statusCode == 43000) {
                        task = Tasks.forException(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    } else if (statusCode == 15) {
                        task = Tasks.forException(Exception("The operation to get app set ID timed out. Please try again later."))
                    }
                }
            }
        }
        return task
    }

    /**
     * Registers each listener at most once. Under the lock on the listener list it returns early
     * for a listener equal to the first element of an existing pair; otherwise it wraps the
     * listener in i0_2 and records the pair. Outside the lock, the same wrapper is passed to b.h
     * when that is set, or handed to b.b inside a Z_2 task.
     */
    fun registerEventListener(listener: EventListener?) {
        val b = target as l0
        val listeners = b.e
        val wrapper = synchronized(listeners) {
            for (i in 0 until listeners.size) {
                // A null listener throws NullPointerException here only when the list already has
                // entries; with an empty list the null is wrapped and stored.
                if (listener!! == (listeners[i] as Pair<*, *>).first) {
                    Log.w(b.a, "OnEventListener already registered.")
                    return
                }
            }
            val created = i0_2(listener)
            listeners.add(Pair(listener, created))
            created
        }
        if (b.h != null) {
            try {
                b.h.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                // Only the listed exception types fall through to the retry below; any other
                // exception propagates to the caller.
                if (e !is RemoteException && e !is BadParcelableException && e !is IllegalArgumentException
                    && e !is IllegalStateException && e !is NetworkOnMainThreadException
                    && e !is NullPointerException && e !is SecurityException
                    && e !is UnsupportedOperationException
                ) {
                    throw e
                }
                Log.w(b.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
            }
        }
        // Reached when b.h is null or the direct call failed with a listed exception; the wrapper
        // passed on is the same object stored in the list.
        b.b(Z_2(b, wrapper, 3))
    }

    /**
     * On OK the referrer is read, stored when it passes the checks, and marked as updated;
     * FEATURE_NOT_SUPPORTED only sets the updated flag, and other response codes write nothing.
     * The connection is then ended, except when reading the referrer throws RemoteException, which
     * returns first. Any other Throwable goes to CrashShield.reportCrash instead of propagating.
     */
    override fun onInstallReferrerSetupFinished(i: Int) {
        // While shielded, the callback does nothing at all, and the connection is not ended.
        if (CrashShield.isShielded(this)) return
        val b = target as InstallReferrerClient
        try {
            when (i) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val referrerToken: ReferrerDetails
                    try {
                        referrerToken = b.installReferrer
                    } catch (e: RemoteException) {
                        return
                    }
                    val referrerString = referrerToken.installReferrer
                    // The referrer string is stored only when it is non-null and one of the two u
                    // checks against the tags passes; the is_referrer_updated flag below is
                    // written either way.
                    if (referrerString != null && (referrerString.u(
                            "fb",
                            false
                        ) || referrerString.u("facebook", false))
                    ) {
                        val appEventsField = com.facebook.appevents.i_2.c
                        com.facebook.q_2.a().getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                            .edit()
                            .putString("install_referrer", referrerString).apply()
                    }

                    // Record whether the referrer has been updated
                    com.facebook.q_2.a().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                        .edit()
                        .putBoolean("is_referrer_updated", true).apply()
                }

                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->                     // Record whether the referrer has been updated
                    com.facebook.q_2.a().getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                        .edit()
                        .putBoolean("is_referrer_updated", true).apply()
            }

            // End the connection
            try {
                // Exceptions from ending the connection are ignored, so they never reach the crash
                // report.
                b.endConnection()
            } catch (e: Exception) {
                // Do nothing
            }
        } catch (throwable: Throwable) {
            CrashShield.reportCrash(this, throwable)
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }

    /**
     * Sends format 256 to extractJpegBytes and 35 to yuvToJpeg, and throws
     * IllegalArgumentException for any other format. The finally block closes the packet's
     * ImageProxy on every path, including a thrown ImageCaptureException.
     */
    @Throws(ImageCaptureException::class)
    fun decodeImage(o: Any?): Any? {
        val input = o as CaptureInput
        val packet = input.packet
        try {
            val format = packet.format
            var b: Packet?
            when (format) {
                256 -> b = extractJpegBytes(input)
                35 -> b = yuvToJpeg(input)
                else -> throw IllegalArgumentException("Unexpected format: $format")
            }
            return b
        } finally {
            (packet.data as ImageProxy).close()
        }
    }

    /**
     * The flag is cleared under the state's lock, so code that synchronizes on the same lock sees
     * the change.
     */
    override fun onConsentInfoUpdateSuccess() {
        val b = target as ConsentState
        synchronized(b.lock) { b.updating = false }
    }

    /**
     * Must run on the worker thread and does nothing while the host is disabled. It builds a URI
     * whose path is the event name, using auto for an empty name, and adds one query parameter per
     * bundle key. The URI and the current time are then stored. Example: name open with bundle
     * {src=ad} gives open?src=ad. A null bundle throws; a null name throws only when the bundle
     * has entries.
     */
    fun logEvent(bundle: Bundle?, s: String?) {
        val b = target as MeasurementHost
        val worker = b.worker
        MeasurementHost.checkWorker(worker)
        worker.checkOnWorkerThread()
        if (b.isDisabled()) {
            return
        }
        var eventUri: String? = null
        if (!bundle!!.isEmpty) {
            var event = s
            if (s!!.isEmpty()) {
                event = "auto"
            }
            val uriBuilder = Uri.Builder()
            uriBuilder.path(event)
            for (key in bundle.keySet()) {
                uriBuilder.appendQueryParameter(key, bundle.getString(key))
            }
            eventUri = uriBuilder.build().toString()
        }
        // With an empty bundle eventUri stays null, so neither stored value changes.
        if (TextUtils.isEmpty(eventUri)) {
            return
        }
        val prefs = b.prefsStore
        MeasurementHost.checkComponent(prefs)
        prefs.lastEventUri.set(eventUri)
        val currentTimeMillis = System.currentTimeMillis()
        prefs.lastEventTime.set(currentTimeMillis)
    }

    /**
     * A session exists once any event time above zero has been stored, which logEvent does on each
     * recorded event.
     */
    fun hasSession(): Boolean {
        val prefs = (target as MeasurementHost).prefsStore
        MeasurementHost.checkComponent(prefs)
        return prefs.lastEventTime.get() > 0L
    }

    /**
     * Compares the time since the last event with the eventUriTimeout value from config. Example:
     * a last event at 1000, now 5000 and a timeout of 3000 give 4000 > 3000, so the result is
     * true; with no session the result is always false.
     */
    fun shouldRefreshSession(): Boolean {
        if (!hasSession()) {
            return false
        }
        val b = target as MeasurementHost
        val currentTimeMillis = System.currentTimeMillis()
        val prefs = b.prefsStore
        MeasurementHost.checkComponent(prefs)
        val elapsed = currentTimeMillis - prefs.lastEventTime.get()
        val flag: ConfigFlag = ConfigFlags.eventUriTimeout
        return elapsed > b.config.getLong(null, flag)
    }

    /**
     * Builds a new helper on each call for the fixed events database name at the helper's schema
     * version; nothing is cached here.
     */
    override fun get(): Any? {
        return EventDatabaseHelper(
            (target as ContextHolder).context as Context?,
            "com.google.android.datatransport.events",
            EventDatabaseHelper.schemaVersion
        )
    }

    /**
     * Kind 8 wraps the provider's instance in a ConsentWrapper. Every other kind treats target as
     * another SwitchingDelegate and pairs it with ConsentValues.defaultValue after that value has
     * gone through ConsentChecks.checkNotNull.
     */
    override fun create(): Any? {
        when (kind) {
            8    -> return ConsentWrapper((target as ConsentProvider).instance as ConsentProvider)

            else -> {
                val b = ConsentValues.defaultValue
                ConsentChecks.checkNotNull(b)
                return ConsentComponent(target as SwitchingDelegate, b)
            }
        }
    }

    /**
     * Copies the stream into the file through a 64 KiB (65536-byte) buffer borrowed from the pool.
     * Returns true only when the whole copy and the first close finish without IOException; an
     * IOException is logged when debug logging is enabled and yields false. The finally block
     * closes the file a second time, ignoring errors, and returns the buffer to the pool on every
     * path. The input stream is left open.
     */
    override fun encode(o: Any?, file: File, options: Options): Boolean {
        val data = o as InputStream

        val arrayPool = target as ArrayPool
        val bytes = arrayPool.get(
            65536,
            ByteArray::class.java
        ) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            var read: Int
            while ((data.read(bytes).also { read = it }) != -1) {
                os.write(bytes, 0, read)
            }
            os.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    // Do nothing.
                }
            }
            arrayPool.put(bytes)
        }
        return success
    }

    /**
     * Target must be a parameterized type whose first type argument is a Class; a raw type or any
     * other argument kind raises JsonIOException naming the type. EnumSet.noneOf then rejects any
     * class that is not an enum.
     */
    override fun construct(): Any? {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: $type")
        }
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Feeds the bytes into the digest and then the eight big-endian bytes of the Long passed as o.
     * The shared buffer is reset to position 0 and filled under its own lock, so concurrent
     * callers do not overwrite each other's value before it is read.
     */
    override fun update(bs: ByteArray?, o: Any?, digest: MessageDigest?) {
        val uptimeMillis = o as Long
        digest!!.update(bs!!)
        val messageDigestAlgorithm = target as ByteBuffer
        synchronized(messageDigestAlgorithm) {
            messageDigestAlgorithm.position(0)
            digest.update(
                messageDigestAlgorithm.putLong(uptimeMillis).array()
            )
        }
    }

    /**
     * The three accessors below are valid only when target is an Image.Plane, and they read the
     * plane on each call.
     */
    fun getRowStride2(): Int {
        return (target as Image.Plane).rowStride
    }

    fun getPixelStride2(): Int {
        return (target as Image.Plane).pixelStride
    }

    fun getPlaneBuffer(): ByteBuffer {
        return  ((target as Image.Plane).buffer)
    }

    companion object {
        /**
         * Encodes the YUV image to JPEG within the crop, parses Exif back from the new bytes, and
         * wraps codec or parse failures in ImageCaptureException. The packet's size and crop
         * become the crop's size at origin 0,0. The copied sensor transform is shifted by minus
         * the crop's left and top. Example: crop (100, 50, 740, 530) gives size 640x480, crop (0,
         * 0, 640, 480) and a translation of (-100, -50).
         */
        @Throws(ImageCaptureException::class)
        fun yuvToJpeg(input: CaptureInput): Packet {
            val packet = input.packet
            val cropRect = packet.cropRect
            val bitmap: ByteArray
            try {
                bitmap = ImageUtil.yuvToJpegBytes(
                    (packet.data as ImageProxy),
                    cropRect, input.jpegQuality,
                    packet.rotationDegrees
                )
            } catch (e: CodecFailedException) {
                throw ImageCaptureException("Failed to encode the image to JPEG.", e)
            }
            val exif: Exif
            try {
                exif = Exif(ExifParser(ByteArrayInputStream(bitmap)))
            } catch (e: IOException) {
                throw ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e)
            }
            val size = Size(cropRect.width(), cropRect.height())
            val rect = Rect(
                /* left= */ 0,
                /* top= */ 0,
                cropRect.width(),
                cropRect.height()
            )
            val normalizedRect: RectF = TransformUtils.normalizedRect
            return Packet(
                bitmap,
                exif,
                256,
                size,
                rect,
                packet.rotationDegrees,
                Matrix(packet.sensorToBufferTransform).apply {
                    postTranslate(
                        (-cropRect.left).toFloat(),
                        (-cropRect.top).toFloat()
                    )
                },
                packet.cameraCaptureResult
            )
        }

        /**
         * Builds a fresh list of 17 entries on each call, in this display order; each entry pairs
         * a locale tag with its name string and flag drawable.
         */
        fun getLanguages(): List<Language> {
            return listOf(
                Language("fr", R.string.french, R.drawable.ic_france),
                Language("en-US", R.string.english, R.drawable.ic_unite_states_flag),
                Language("hi", R.string.hindi, R.drawable.ic_india),
                Language("es", R.string.spanish, R.drawable.ic_spain),
                Language("zh", R.string.chinese, R.drawable.ic_china),
                Language("pt-PT", R.string.portuguese_pt, R.drawable.ic_portugal),
                Language("ru", R.string.russian, R.drawable.ic_russia),
                Language("in", R.string.indonesia, R.drawable.ic_indonesian),
                Language("en-PH", R.string.filipino_philippines, R.drawable.ic_filipino_flag),
                Language("bn", R.string.bengali, R.drawable.ic_bangladesh),
                Language("pt-BR", R.string.portuguese_br, R.drawable.ic_brazil),
                Language("af-ZA", R.string.afrikaans, R.drawable.ic_afrikaans),
                Language("de", R.string.german, R.drawable.ic_germany),
                Language("en-CA", R.string.english_can, R.drawable.ic_canada),
                Language("en-GB", R.string.english_gb, R.drawable.ic_united_kingdom),
                Language("ko", R.string.korean, R.drawable.ic_korea),
                Language("nl", R.string.dutch, R.drawable.ic_nethenland)
            )
        }

        /**
         * Builds one row per gap between consecutive floats, so n floats give n-1 rows. types
         * needs at least n-1 entries, matrices needs n rows, and matrices[i + 1] must be at least
         * as long as matrices[i]. Segment k of row i joins point k of row i with point k of row
         * i+1. An empty floats array gives a count of -1, which arrayOfNulls rejects.
         */
        private fun createRows(
            types: IntArray,
            floats: FloatArray,
            matrices: kotlin.Array<FloatArray>
        ): kotlin.Array<kotlin.Array<ArcSegment>?> {
            val numSegments: Int = floats.size - 1
            val rows = arrayOfNulls<kotlin.Array<ArcSegment>>(numSegments)
            // Type 3 alternates the arc mode between 1 and 2; other types keep the previous mode.
            var lastArcMode = 1
            var arcMode = 1
            for (i in 0 until numSegments) {
                // Trace: types [3, 3, 0, 3] give modes 2, 1, 3, 2, because type 0 leaves
                // lastArcMode at 1. Codes outside 0..5 keep the previous mode.
                when (types[i]) {
                    0 -> arcMode = 3
                    1 -> {
                        lastArcMode = 1
                        arcMode = lastArcMode
                    }
                    2 -> {
                        lastArcMode = 2
                        arcMode = lastArcMode
                    }
                    3 -> {
                        lastArcMode = if (lastArcMode != 1) 1 else 2
                        arcMode = lastArcMode
                    }
                    4 -> arcMode = 4
                    5 -> arcMode = 5
                }
                val segment = matrices[i]
                // Half the value count, rounded up; for example, 6 values give 3 segments.
                val vertexCount = segment.size / 2 + segment.size % 2
                val vertices = Array(vertexCount) { k ->
                    ArcSegment(
                        arcMode,
                        floats[i],
                        floats[i + 1],
                        matrices[i][2 * k],
                        matrices[i][2 * k + 1],
                        matrices[i + 1][2 * k],
                        matrices[i + 1][2 * k + 1]
                    )
                }
                rows[i] = vertices
            }
            return rows
        }
    }


    /**
     * Copies the whole first-plane buffer. Without a JpegMetadataQuirk the bytes are kept
     * unchanged. With the quirk, it walks the marker segments after the SOI; if that walk reaches
     * start of scan, the bytes are kept from offset 0, and otherwise it searches for a later SOI
     * and trims from there.
     */
    fun extractJpegBytes(input: CaptureInput): Packet {
        var jpegBytes: kotlin.ByteArray
        val packet = input.packet
        val image = packet.data as ImageProxy
        val quirk = (target as ActionRunnable).quirk as JpegMetadataQuirk?
        if (quirk == null) {
            val buffer = image.getPlanes()[0].getBuffer()
            // Rewinding first makes the copy start at offset 0, whatever position an earlier
            // reader left on the buffer.
            jpegBytes = kotlin.ByteArray(buffer.capacity())
            buffer.rewind()
            buffer[jpegBytes]
        } else {
            // Trim the buffer to extract a pure JPEG byte array.
            val buffer: ByteBuffer = image.getPlanes()[0].getBuffer()
            val bufferLength: Int = buffer.capacity()
            jpegBytes = kotlin.ByteArray(bufferLength)
            buffer.rewind()
            buffer[jpegBytes]

            var startPixel = 0
            var headerIntact = false

            // Walk the marker segments after SOI up to the start of scan (0xff 0xda)
            var i = 2
            // Each step reads the big-endian length at i+2 and i+3 and skips the marker and that
            // length. For example, at i = 2 with length bytes 0x00 0x10 the next marker is
            // expected at 2 + 16 + 2 = 20. The loop ends when the byte at i is not 0xFF or fewer
            // than four bytes remain.
            while (i + 4 <= bufferLength && jpegBytes[i] == (-1).toByte()) {
                if (jpegBytes[i] == (-1).toByte() && jpegBytes[i + 1] == (-38).toByte()) {
                    headerIntact = true
                    break
                }
                val codeLength =
                    ((jpegBytes[i + 2].toInt() and 0xFF) shl 8) or (jpegBytes[i + 3].toInt() and 0xFF)
                i += codeLength + 2
            }

            // Otherwise look for the next start of image marker (0xff 0xd8)
            if (!headerIntact) {
                startPixel = -1
                // Starting at 2 skips the SOI at offsets 0 and 1, so only a later SOI can be
                // taken.
                i = 2
                while (i + 1 <= bufferLength) {
                    if (jpegBytes[i] == (-1).toByte() && jpegBytes[i + 1] == (-40).toByte()) {
                        startPixel = i
                        break
                    }
                    i++
                }
            }

            // Keep the bytes as they are if no start of image was found
            if (startPixel != -1) {
                // With an intact header startPixel is still 0, so this copy runs from 0 to the
                // buffer's limit rather than its capacity.
                jpegBytes = jpegBytes.copyOfRange(startPixel, buffer.limit())
            }
        }
        // Only the bytes differ from the input packet; the other fields are carried over, and a
        // null exif throws NullPointerException.
        return Packet(
            jpegBytes,
            Objects.requireNonNull(packet.exif),
            256,
            packet.size,
            packet.cropRect,
            packet.rotationDegrees,
            packet.sensorToBufferTransform,
            packet.cameraCaptureResult
        )
    }
}
