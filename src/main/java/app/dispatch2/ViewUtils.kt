/*
 * Small static helpers for Android views, Compose screens, okio streams, HTTP header checks,
 * DataStore migrations, Play Services tasks and event parameters, gathered in the companion of one
 * abstract class. Most helpers are independent one-shot calls. A few share state or logic:
 * setViewTreeOwner and findViewTreeOwner use the same view tag key; the three parameter helpers
 * all route a key through getParameterClassification; headersOf validates each pair with
 * checkHeaderName and checkHeaderValue before building the headers; and both applyTextStyle
 * overloads set the typeface through setFont.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.dispatch2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.LocalContext as LocalActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.BlendModeCompat
import androidx.datastore.core.DataMigration
import androidx.datastore.core.InitializerApi as DataUpdater
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ads.BannerAdHelper
import app.ads.NativeAdContent
import app.anim.FadeInAnimationListener
import app.click.DebouncedClickListener
import app.fontscale.FontLoader
import okhttp3.Headers as HttpHeaders
import app.http.HttpUtil
import app.ui.components.AppButton
import theme.Dimensions
import app.ui.theme.AppColors
import app.uninstall.ReasonOptionItem
import app.uninstall.TitleWithDescription
import app.uninstall.UninstallViewModel
import app.viewtree.ViewTreeOwner
import app.viewtree.ViewTreeParents
import com.facebook.appevents.OperationalData
import com.facebook.appevents.OperationalDataEnum
import com.google.android.gms.tasks.Task
import image.BitmapImage
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.unit.IntOffset
import image.IntSizes
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import org.koin.androidx.compose.koinViewModel
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.Socket
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Subclasses supply four reflection lookups keyed by a Class; the companion's helpers do not call
 * them.
 */
abstract class ViewUtils {

    abstract fun getAccessor(type: Class<*>, field: Field): Method

    abstract fun getConstructor(type: Class<*>): Constructor<*>

    abstract fun getNames(type: Class<*>): Array<String>

    abstract fun isSupported(type: Class<*>): Boolean

    companion object {
        @JvmStatic
        fun setClickableBackground(view: View, drawable: Int, onClick: Function0<Unit>) {
            // The drawable argument is a resource id resolved through the view's own context; the
            // zero-argument callback is adapted to the View-taking listener that
            // setDebouncedClickListener expects.
            view.setBackground(view.getContext().getDrawable(drawable));
            setDebouncedClickListener(view, { onClick.invoke() });
        }

        @JvmStatic
        fun showFadingText(text: TextView, string: String?) {
            // A null string leaves the current text in place, so the same text can be re-flashed.
            string?.let { text.setText(it) }
            text.setVisibility(View.VISIBLE)
            val animatorIn = ObjectAnimator.ofFloat(text, "alpha", 0f, 1f)
            animatorIn.setDuration(2000) // time for fade in effect

            val animatorOut = ObjectAnimator.ofFloat(text, "alpha", 1f, 0f)
            animatorOut.setDuration(1000) // time for fade out effect

            val animSet = AnimatorSet()
            // The set runs the 2000 ms fade-in and then the 1000 ms fade-out, about 3 s in all;
            // afterwards the view is still VISIBLE but at alpha 0.
            animSet.play(animatorIn).before(animatorOut)
            animSet.start()
        }

        @JvmStatic
        fun showFadeIn(appCompatTextView: AppCompatTextView) {
            // The view is made visible before the animation starts so the fade-in is actually
            // drawn.
            appCompatTextView.setVisibility(View.VISIBLE)
            val animation = AnimationUtils.loadAnimation(appCompatTextView.getContext(), R.anim.fade_in)
            animation.setAnimationListener(FadeInAnimationListener(appCompatTextView))
            appCompatTextView.startAnimation(animation)
        }

        @JvmStatic
        fun setDebouncedClickListener(view: View, actionListener: Function1<View, Unit>) {
            // This replaces any click listener already on the view.
            view.setOnClickListener(
                DebouncedClickListener(
                    3000L,
                    actionListener,
                    1
                )
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun socketSink(socket: Socket): Sink = socket.sink()

        @JvmStatic
        fun inputStreamSource(stream: InputStream): Source = stream.source()

        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): Source = socket.source()

        @JvmStatic
        fun applyTextStyle(view: TextView, fontRes: Int?, textColor: Int?) {
            // Both arguments must be non-null; a null one throws NullPointerException at !! before
            // anything is applied.
            setFont(view, fontRes!!)
            view.setTextColor(textColor!!)
        }

        @JvmStatic
        fun applyTextStyle(view: TextView, fontRes: Int?, textColor: Int?, textRes: Int?) {
            // The order matters on failure: a null fontRes changes nothing, while a null textRes
            // throws only after the font and colour are already set.
            setFont(view, fontRes!!)
            view.setTextColor(textColor!!)
            view.setText(textRes!!)
        }

        @JvmStatic
        fun bitmapPainter(image: BitmapImage, filterQuality: Int): BitmapPainter {
            val bitmap = image.bitmap
            // The source size is the full bitmap, so with the zero offset the painter draws the
            // whole image.
            val size = IntSizes.pack(bitmap.width, bitmap.height)
            val painter = BitmapPainter(image, IntOffset.Zero, size)
            // The raw int is wrapped as-is into Compose's FilterQuality value class.
            painter.filterQuality = FilterQuality(filterQuality)
            return painter
        }

        @JvmStatic
        @Composable
        fun UninstallReasonContent(
            viewModel: UninstallViewModel = koinViewModel(),
            modifier: Modifier = Modifier,
            onFirstReasonClick: () -> Unit,
            onSecondReasonClick: () -> Unit,
            onPrimaryButtonClick: () -> Unit,
            onSecondaryButtonClick: () -> Unit,
        ) {
            // LocalActivity is the imported alias of LocalContext; its value is later cast to
            // Context for the ad lookup.
            val activity = LocalActivity.current
            val lifecycleOwner = LocalLifecycleOwner.current
            Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(2131231454),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimensions.scaled(45))
                        .statusBarsPadding(),
                    contentScale = ContentScale.Fit,
                )
                TitleWithDescription(
                    titleRes = 2131952403,
                    descriptionRes = 2131952400,
                    spacing = Dimensions.scaled(14),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = Dimensions.scaled(18)),
                )
                Spacer(Modifier.height(Dimensions.scaled(7)))
                ReasonOptionItem(
                    2131231422,
                    2131952401,
                    2131952528,
                    onFirstReasonClick,
                    Modifier.fillMaxWidth().padding(horizontal = Dimensions.scaled(35)),
                )
                Spacer(Modifier.height(Dimensions.scaled(9)))
                ReasonOptionItem(
                    2131231420,
                    2131952402,
                    2131952397,
                    onSecondReasonClick,
                    Modifier.fillMaxWidth().padding(horizontal = Dimensions.scaled(35)),
                )
                Spacer(Modifier.height(Dimensions.scaled(14)))
                AppButton(
                    2131952398,
                    AppColors.Primary,
                    AppColors.OnPrimary,
                    AppColors.OnPrimary,
                    Modifier.fillMaxWidth().padding(horizontal = Dimensions.scaled(35)),
                    onClick = onPrimaryButtonClick,
                )
                Spacer(Modifier.height(Dimensions.scaled(3)))
                AppButton(
                    2131952399,
                    AppColors.Primary,
                    AppColors.Primary,
                    AppColors.Outline,
                    Modifier.fillMaxWidth().padding(horizontal = Dimensions.scaled(35)),
                    onClick = onSecondaryButtonClick,
                )
                // The ad block is composed only when the helper lookup returns non-null, so the
                // layout ends with just the final spacer when no ad is available.
                val context = activity as Context
                if (viewModel.nativeAdsRepo.nativeAdHelperUnInstall(context, lifecycleOwner) != null) {
                    NativeAdContent(viewModel.nativeAdsRepo.nativeAdHelperUnInstall(context, lifecycleOwner), null, null)
                }
                Spacer(Modifier.height(Dimensions.scaled(4)))
            }
        }

        // Applies every migration, then runs all collected clean-ups; clean-up failures are
        // gathered as suppressed exceptions and the first one is rethrown at the end.
        @JvmStatic
        suspend fun <T> runMigrations(migrations: List<DataMigration<T>>, dataUpdater: DataUpdater<T>) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            // The fold threads the data through the migrations in list order, so each migration
            // sees the previous one's output. A clean-up is queued only for a migration whose
            // shouldMigrate returned true.
            dataUpdater.updateData { startingData ->
                migrations.fold(startingData) { data, migration ->
                    if (migration.shouldMigrate(data)) {
                        cleanUps.add { migration.cleanUp() }
                        migration.migrate(data)
                    } else {
                        data
                    }
                }
            }
            // Clean-ups run only after updateData returns. If a migrate call throws, updateData
            // throws and no clean-up runs.
            var cleanUpFailure: Throwable? = null
            cleanUps.forEach { cleanUp ->
                try {
                    cleanUp()
                } catch (exception: Throwable) {
                    if (cleanUpFailure == null) {
                        cleanUpFailure = exception
                    } else {
                        cleanUpFailure!!.addSuppressed(exception)
                    }
                }
            }
            cleanUpFailure?.let { throw it }
        }

        @JvmStatic
        fun addParameter(key: String, value: String, customEventsParams: Bundle, operationalData: OperationalData) {
            val typeOfParameter = OperationalDataEnum.IAPParameters
            // Keys classified 1 go only to the Bundle, 2 only to the operational data, and 3 to
            // both; see getParameterClassification.
            when (getParameterClassification(key)) {
                1 -> customEventsParams.putCharSequence(key, value)
                2 -> operationalData.addParameter(typeOfParameter, key, value)
                3 -> {
                    operationalData.addParameter(typeOfParameter, key, value)
                    customEventsParams.putCharSequence(key, value)
                }
            }
        }

        @JvmStatic
        fun addParameterAndReturn(
            key: String,
            value: String,
            customEventsParams: Bundle?,
            operationalData: OperationalData?,
        ): Pair<Bundle?, OperationalData?> {
            val typeOfParameter = OperationalDataEnum.IAPParameters
            // Each container is created only when the classification needs it. For a class-2 key
            // with both inputs null, the result is (null, new OperationalData).
            var bundle = customEventsParams
            var data = operationalData
            when (getParameterClassification(key)) {
                1 -> {
                    if (bundle == null) {
                        bundle = Bundle()
                    }
                    bundle.putCharSequence(key, value)
                }
                2 -> {
                    if (data == null) {
                        data = OperationalData()
                    }
                    data.addParameter(typeOfParameter, key, value)
                }
                3 -> {
                    if (data == null) {
                        data = OperationalData()
                    }
                    if (bundle == null) {
                        bundle = Bundle()
                    }
                    data.addParameter(typeOfParameter, key, value)
                    bundle.putCharSequence(key, value)
                }
            }
            return Pair(bundle, data)
        }

        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T {
            if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }
                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }
                return task.result
            }
            return suspendCancellableCoroutine { continuation ->
                task.addOnCompleteListener(Executor { it.run() }) { completedTask ->
                    val exception = completedTask.exception
                    if (exception == null) {
                        if (completedTask.isCanceled) {
                            continuation.cancel()
                        } else {
                            continuation.resume(completedTask.result)
                        }
                    } else {
                        continuation.resumeWithException(exception)
                    }
                }
            }
        }

        @JvmStatic
        fun bufferSink(sink: Sink): BufferedSink = sink.buffer()

        @JvmStatic
        fun bufferSource(source: Source): BufferedSource = source.buffer()

        @JvmStatic
        fun checkHeaderName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (i in name.indices) {
                val c = name[i]
                // Only printable ASCII from 0x21 to 0x7e is allowed, so a space fails. For
                // example, "Content Type" fails at index 7 with 0x20, and the message includes the
                // full name.
                require(c in '\u0021'..'\u007e') {
                    HttpUtil.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                }
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            for (i in value.indices) {
                val c = value[i]
                // Tab and the space-to-tilde range are allowed. If HttpUtil.isSensitiveHeader
                // reports the name as sensitive, the value is left out of the error message.
                require(c == '\t' || c in '\u0020'..'\u007e') {
                    HttpUtil.format("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                        (if (HttpUtil.isSensitiveHeader(name)) "" else ": $value")
                }
            }
        }

        @JvmStatic
        fun findViewTreeOwner(view: View): ViewTreeOwner? {
            var current: View? = view
            // The walk goes from the view up through its ancestors via ViewTreeParents.getParent
            // and returns the nearest owner tagged with the key that setViewTreeOwner writes. It
            // returns null once a parent is not a View.
            while (current != null) {
                val owner = current.getTag(2131363422) as? ViewTreeOwner
                if (owner != null) {
                    return owner
                }
                val parent = ViewTreeParents.getParent(current)
                current = parent as? View
            }
            return null
        }

        @JvmStatic
        fun getParameter(key: String, customEventsParams: Bundle?, operationalData: OperationalData?): Any? {
            val typeOfParameter = OperationalDataEnum.IAPParameters
            // A value in the operational data wins over one in the Bundle; null comes back only
            // when neither holds the key.
            val operationalValue = operationalData?.getParameter(typeOfParameter, key)
            val customValue: CharSequence? = customEventsParams?.getCharSequence(key)
            return operationalValue ?: customValue
        }

        // 1: custom event parameter only, 2: operational data only, 3: both.
        @JvmStatic
        fun getParameterClassification(parameter: String): Int {
            val typeOfParameter = OperationalDataEnum.IAPParameters
            // The classification entry is a pair: first holds keys that are operational-only,
            // second holds keys used in both places. A missing entry makes every key class 1.
            val operationalParameters = OperationalData.parameterClassification[typeOfParameter]?.first
            val customAndOperationalParameters = OperationalData.parameterClassification[typeOfParameter]?.second
            // The first set is checked before the second, so a key listed in both is classified 2.
            if (operationalParameters != null && operationalParameters.contains(parameter)) {
                return 2
            }
            if (customAndOperationalParameters != null && customAndOperationalParameters.contains(parameter)) {
                return 3
            }
            return 1
        }

        @JvmStatic
        fun selectedText(value: TextFieldValue): AnnotatedString {
            val selection = value.selection
            // min and max make this work for reversed selections too: selection 5..2 in "hello
            // world" yields "llo".
            return value.annotatedString.subSequence(selection.min, selection.max)
        }

        @JvmStatic
        fun textAfterSelection(value: TextFieldValue, maxChars: Int): AnnotatedString {
            val selection = value.selection
            // The end is clamped to the text length. For "hello world" with selection 2..5 and
            // maxChars 10, the range is 5..min(15, 11) = 5..11, giving " world".
            return value.annotatedString.subSequence(
                selection.max,
                Math.min(selection.max + maxChars, value.annotatedString.text.length)
            )
        }

        @JvmStatic
        fun textBeforeSelection(value: TextFieldValue, maxChars: Int): AnnotatedString {
            val selection = value.selection
            // The start is clamped at 0. With the selection starting at 2 and maxChars 5, max(0,
            // -3) = 0, giving "he" from "hello".
            return value.annotatedString.subSequence(Math.max(0, selection.min - maxChars), selection.min)
        }

        @JvmStatic
        fun isGetsocknameError(error: AssertionError): Boolean {
            // A null message yields false; the error must also carry a cause.
            return error.cause != null && (error.message?.contains("getsockname failed") ?: false)
        }

        @JvmStatic
        fun toPorterDuffMode(blendMode: BlendModeCompat?): PorterDuff.Mode? {
            // Null input and blend modes with no case below both map to null. PLUS and MODULATE
            // map to PorterDuff's differently named ADD and MULTIPLY.
            if (blendMode == null) {
                return null
            }
            return when (blendMode) {
                BlendModeCompat.CLEAR -> PorterDuff.Mode.CLEAR
                BlendModeCompat.SRC -> PorterDuff.Mode.SRC
                BlendModeCompat.DST -> PorterDuff.Mode.DST
                BlendModeCompat.SRC_OVER -> PorterDuff.Mode.SRC_OVER
                BlendModeCompat.DST_OVER -> PorterDuff.Mode.DST_OVER
                BlendModeCompat.SRC_IN -> PorterDuff.Mode.SRC_IN
                BlendModeCompat.DST_IN -> PorterDuff.Mode.DST_IN
                BlendModeCompat.SRC_OUT -> PorterDuff.Mode.SRC_OUT
                BlendModeCompat.DST_OUT -> PorterDuff.Mode.DST_OUT
                BlendModeCompat.SRC_ATOP -> PorterDuff.Mode.SRC_ATOP
                BlendModeCompat.DST_ATOP -> PorterDuff.Mode.DST_ATOP
                BlendModeCompat.XOR -> PorterDuff.Mode.XOR
                BlendModeCompat.PLUS -> PorterDuff.Mode.ADD
                BlendModeCompat.MODULATE -> PorterDuff.Mode.MULTIPLY
                BlendModeCompat.SCREEN -> PorterDuff.Mode.SCREEN
                BlendModeCompat.OVERLAY -> PorterDuff.Mode.OVERLAY
                BlendModeCompat.DARKEN -> PorterDuff.Mode.DARKEN
                BlendModeCompat.LIGHTEN -> PorterDuff.Mode.LIGHTEN
                else -> null
            }
        }

        @JvmStatic
        fun headersOf(vararg namesAndValues: String): HttpHeaders {
            // An odd count, such as a name with no value, throws IllegalArgumentException before
            // anything else runs.
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

            @Suppress("UNCHECKED_CAST")
            val values = namesAndValues.clone() as Array<String>
            for (i in values.indices) {
                require(values[i] != null) { "Headers cannot be null" }
                // Trimming happens before validation, so surrounding spaces never fail the checks:
                // ("  Accept ", "text/plain") becomes ("Accept", "text/plain").
                values[i] = values[i].trim()
            }
            // Even indices are names and odd indices are their values; each pair is checked before
            // okhttp builds the Headers.
            for (i in values.indices step 2) {
                val name = values[i]
                val value = values[i + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }
            return HttpHeaders.headersOf(*values)
        }

        @JvmStatic
        @Composable
        fun BannerAd(
            bannerAdHelper: BannerAdHelper,
            modifier: Modifier = Modifier,
            onUpdate: (FrameLayout) -> Unit = {},
        ) {
            // The factory runs once, when the view is created, and hands the new FrameLayout to
            // the helper. The update block runs on later recompositions and passes the same layout
            // to onUpdate.
            AndroidView(
                factory = { context ->
                    FrameLayout(context).also { bannerAdHelper.setBannerContentView(it) }
                },
                modifier = modifier,
                update = { onUpdate(it) },
            )
        }

        @JvmStatic
        fun setViewTreeOwner(view: View, owner: ViewTreeOwner?) {
            // Passing null clears this view's tag, so findViewTreeOwner continues searching its
            // ancestors.
            view.setTag(2131363422, owner)
        }

        @JvmStatic
        fun setFont(view: TextView, fontRes: Int) {
            // The typeface is loaded through FontLoader with the view's context, from a font
            // resource id.
            view.setTypeface(FontLoader.getFont(view.getContext(), fontRes))
        }
    }
}
