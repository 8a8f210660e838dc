package app.dispatch

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.lifecycle.j0_2
import androidx.lifecycle.x0_2
import app.args.readArgument
import ui.base.BaseBindingFragment
import app.config.FileProviderConfig
import app.confirm.ConfirmDialogFragment
import app.confirm.ConfirmResult
import app.consent.DialogAction
import app.context.ContextHolder
import app.detail.DetailScreen
import app.expand.ExpandAction
import app.language.LanguageProvider
import app.languagecontrol.LanguageController
import app.languagemodule.LanguageModule
import app.main.MainAction
import app.main.MainScreen
import app.premium.PremiumClickAction
import app.primary.PrimaryScreenFragment
import app.provider.ProviderConfigFactory
import app.config3.ScreenConfigs
import app.screentype.PrimaryScreenType
import app.screentype.SecondaryScreenType
import app.screentype.TertiaryScreenType
import app.secondary.SecondaryScreenFragment
import app.secondaryalt.SecondaryAltScreenFragment
import app.tertiary.TertiaryScreenFragment
import app.tertiaryalt.TertiaryAltScreenFragment
import app.toolbar.ToolbarClickAction
import com.zallalio.beauty_full.common.beautify.core.ui.base.GlowifyBaseVBActivity
import com.zallalio.beauty_full.common.beautify.template1.ui.beauty.BeautyActivityV1
import java.io.File
import java.net.URI
import java.util.Arrays
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

/**
 * One Function0 whose result is chosen by kind. target must be the type that kind casts it to, or
 * invoke throws ClassCastException.
 */
class LambdaDispatch(
    val kind: Int,
    val target: Any,
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun invoke(): Any? = when (kind) {
        // When no AnswerResult argument was stored, this falls back to AnswerResult.Exit.
        0 -> ((target as PromptDialogFragment).requireArguments().readArgument(AnswerResult::class.java))
            ?: AnswerResult.Exit
        1 -> (((target as BaseBindingFragment).activity as GlowifyBaseVBActivity<*>).getStyleConfig() as ScreenConfigs).primary
        2 -> {
            val options = BitmapFactory.Options()
            val decoder = target as C4.e
            val exceptionSource = C4.b_2(decoder.a.source(), 0)
            val bufferedSource = d0.c_2.h(exceptionSource)
            // Read only the bounds first, from a peeked copy of the source.
            options.inJustDecodeBounds = true
            val boundsSource = bufferedSource.l()
            BitmapFactory.decodeStream(aj.f(boundsSource, 1), null, options)
            // BitmapFactory returns null instead of throwing, so an error recorded while reading
            // the source is rethrown here.
            exceptionSource.b?.let { throw it }
            // Cleared so the later decode produces pixels and not only bounds.
            options.inJustDecodeBounds = false
            val mimeType = options.outMimeType
            // With decoder.d.a equal to 0, orientation is read only for JPEG, WebP, HEIC and HEIF.
            // Any other value reads it for every format.
            val isHeic = when (decoder.d.a) {
                0 -> mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" || mimeType == "image/heic" || mimeType == "image/heif")
                else -> true
            }
            val exifData = if (isHeic) {
                val exifSource = bufferedSource.l()
                val exif = X2.h_2(C4.m_2(aj.f(exifSource, 1), 0))
                val orientation = exif.d(1, "Orientation")
                // EXIF orientations 2, 4, 5 and 7 are mirrored. The rotation below is clockwise,
                // for example 6 gives 90 and 8 gives 270.
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val rotation = when (exif.d(1, "Orientation")) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                C4.l_2(flipped, rotation)
            } else {
                C4.l_2.c
            }
            exceptionSource.b?.let { throw it }
            options.inMutable = false
            val requestOptions = decoder.b
            if (Build.VERSION.SDK_INT >= 26) {
                val colorSpaceKey = N4.i_2.c
                if (z4.m_2.e(requestOptions, colorSpaceKey) as ColorSpace? != null) {
                    m1.w_2.p(options, z4.m_2.e(requestOptions, colorSpaceKey) as ColorSpace)
                }
            }
            options.inPremultiplied = z4.m_2.e(requestOptions, N4.i_2.d) as Boolean
            var config = z4.m_2.e(requestOptions, N4.i_2.b) as Bitmap.Config?
            val degrees = exifData.b
            val isFlipped = exifData.a
            // A mirrored or rotated image is redrawn onto a new bitmap, so ARGB_8888 is forced
            // when no config is set or the check passes.
            if ((isFlipped || degrees > 0) && (config == null || va.u0_2.g(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // JPEG carries no alpha, so RGB_565 is used only when the option at N4.i_2.g allows
            // it.
            if ((z4.m_2.e(requestOptions, N4.i_2.g) as Boolean) && config === Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // On API 26 and later an RGBA_F16 source stays F16 unless HARDWARE was requested.
            options.inPreferredConfig = if (Build.VERSION.SDK_INT < 26 || options.outConfig != Bitmap.Config.RGBA_F16 || config === Bitmap.Config.HARDWARE) config else Bitmap.Config.RGBA_F16
            if (options.outWidth > 0 && options.outHeight > 0) {
                // Width and height are swapped for 90 and 270 so the target size is computed for
                // the image as it will be shown.
                val srcWidth = if (degrees == 90 || degrees == 270) options.outHeight else options.outWidth
                val srcHeight = if (degrees == 90 || degrees == 270) options.outWidth else options.outHeight
                val maxSize = z4.m_2.e(requestOptions, N4.h_2.b) as O4.h_2
                val scaleMode = requestOptions.c

                val dstSize = v6.a_2.e(srcWidth, srcHeight, requestOptions.b, scaleMode, maxSize)
                // The packed size holds width in the high 32 bits and height in the low 32. For
                // example, 800 by 600 gives (800 shl 32) or 600.
                val dstWidth = (dstSize shr 32).toInt()
                val dstHeight = (dstSize and 4294967295L).toInt()
                // BitmapFactory samples by powers of two. A source of 3000 with a target of 1000
                // gives a ratio of 3, which becomes 2.
                val widthSampleSize = java.lang.Integer.highestOneBit(srcWidth / dstWidth)
                val heightSampleSize = java.lang.Integer.highestOneBit(srcHeight / dstHeight)
                // Ordinal 0 takes the smaller sample and the larger scale, so both sides reach the
                // target. Ordinal 1 takes the opposite, so both sides fit inside it.
                val rawSampleSize = when (scaleMode.ordinal) {
                    0 -> min(widthSampleSize, heightSampleSize)
                    1 -> max(widthSampleSize, heightSampleSize)
                    else -> throw Uh.l_2(0)
                }
                // highestOneBit returns 0 when the target is larger than the source, so the sample
                // size never goes below 1.
                val sampleSize = rawSampleSize.coerceAtLeast(1)
                options.inSampleSize = sampleSize
                // This is the scale left after sampling. A source of 4000 with a sample of 4
                // decodes to 1000, and a target of 800 gives 0.8.
                val widthScale = dstWidth.toDouble() / (srcWidth.toDouble() / sampleSize.toDouble())
                val heightScale = dstHeight.toDouble() / (srcHeight.toDouble() / sampleSize.toDouble())
                val scale = when (scaleMode.ordinal) {
                    0 -> max(widthScale, heightScale)
                    1 -> min(widthScale, heightScale)
                    else -> throw Uh.l_2(0)
                }
                val targetScale =
                    if (requestOptions.d == O4.d_2.INEXACT && scale > 1.0) 1.0 else scale
                val isScaled = targetScale == 1.0
                options.inScaled = !isScaled
                if (!isScaled) {
                    if (targetScale > 1.0) {
                        // BitmapFactory scales by inTargetDensity / inDensity, and that ratio
                        // equals targetScale. Basing both on Integer.MAX_VALUE keeps rounding
                        // error small.
                        options.inDensity = ki.c_2.a(Integer.MAX_VALUE / targetScale)
                        options.inTargetDensity = Integer.MAX_VALUE
                    } else {
                        options.inDensity = Integer.MAX_VALUE
                        options.inTargetDensity = ki.c_2.a(Integer.MAX_VALUE * targetScale)
                    }
                }
            } else {
                // When the bounds are unknown, the image is decoded at full size with no scaling.
                options.inSampleSize = 1
                options.inScaled = false
            }
            // This is the last read, and use closes the source even when decoding fails.
            var bitmap = bufferedSource.use { BitmapFactory.decodeStream(aj.f(it, 1), null, options) }
            exceptionSource.b?.let { throw it }
            if (bitmap != null) {
                val context = requestOptions.a
                // The bitmap takes the display density, so the drawable keeps the decoded pixel
                // size.
                bitmap.setDensity(context.resources.displayMetrics.densityDpi)
                if (isFlipped || degrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width.toFloat() / 2.0f
                    val centerY = bitmap.height.toFloat() / 2.0f
                    if (isFlipped) {
                        // The image is mirrored before it is rotated, both about the centre.
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (degrees > 0) {
                        matrix.postRotate(degrees.toFloat(), centerX, centerY)
                    }
                    val rectF = RectF(
                        0.0f,
                        0.0f,
                        bitmap.width.toFloat(),
                        bitmap.height.toFloat()
                    )
                    matrix.mapRect(rectF)
                    // Rotating a non-square bitmap about its centre moves its bounds off the
                    // origin, so they are shifted back to (0, 0).
                    if (rectF.left != 0.0f || rectF.top != 0.0f) {
                        matrix.postTranslate(-rectF.left, -rectF.top)
                    }
                    val rotated = if (degrees == 90 || degrees == 270) Bitmap.createBitmap(
                        bitmap.height,
                        bitmap.width,
                        bitmap.config ?: Bitmap.Config.ARGB_8888
                    ) else Bitmap.createBitmap(
                        bitmap.width,
                        bitmap.height,
                        bitmap.config ?: Bitmap.Config.ARGB_8888
                    )
                    Canvas(rotated).drawBitmap(bitmap, matrix, C4.o.a)
                    // The source bitmap is recycled only after it has been drawn onto the new one.
                    bitmap.recycle()
                    bitmap = rotated
                }
                val image = z4.m_2.c(BitmapDrawable(context.resources, bitmap))
                // Reports whether the result is smaller or scaled compared with the full source.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                C4.i_2(image, isSampled)
            } else {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
        }
        3 -> ((target as MainScreen).configLazy.value as ScreenConfigs).secondary
        4 -> {
            (target as MainAction).invoke()
            Unit
        }
        5 -> J4.g_2.i(
            "com.elrino.photopicker.model.ImageSample",
            Di.b_2.d,
            emptyArray<Di.c_2>(),
            Ci.b_2(target as Ci.c_2, 0)
        )
        6 -> ((target as DetailScreen).configLazy.value as ScreenConfigs).secondary
        7 -> {
            // Combines the serial name, the type parameters, the element names and the element kinds.
            val descriptor = target as Di.d_2
            val hashCode = descriptor.a().hashCode() * 31 + Arrays.hashCode(descriptor.f)
            var namesHash = 1
            for (element in Di.e(descriptor)) {
                // A null name adds 0 but still shifts the hash, so element order matters.
                namesHash = namesHash * 31 + ((element as Di.c_2).a()?.hashCode() ?: 0)
            }
            var kindsHash = 1
            for (element in Di.e(descriptor)) {
                kindsHash = kindsHash * 31 + ((element as Di.c_2).kind?.hashCode() ?: 0)
            }
            (hashCode * 31 + namesHash) * 31 + kindsHash
        }
        8 -> {
            (target as F3.g_2).lifecycle.a(F3.b_2(target))
            Unit
        }
        // This throws when the arguments are missing or hold no value under ARG_SCREEN_TYPE.
        9 -> (target as PrimaryScreenFragment).arguments?.getParcelable<PrimaryScreenType>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        10 -> (target as SecondaryScreenFragment).arguments?.getParcelable<SecondaryScreenType>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        11 -> {
            (target as BeautyActivityV1).argsLazy.value!!
            throw ClassCastException()
        }
        12 -> (target as TertiaryScreenFragment).arguments?.getParcelable<TertiaryScreenType>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        13 -> {
            (target as ExpandAction).invoke()
            Unit
        }
        14 -> (target as SecondaryAltScreenFragment).arguments?.getParcelable<SecondaryScreenType>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        15 -> (target as z4.t).a.d.value as D4.i_2
        16 -> (target as TertiaryAltScreenFragment).arguments?.getParcelable<TertiaryScreenType>("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
        17 -> FileProviderConfig(
            ((target as ProviderConfigFactory).languageProviderLazy.value as LanguageProvider).getLanguageCode(),
            ContextHolder.getAppContext().packageName + ".provider"
        )
        18, 19, 20, 21, 22 -> {
            (target as DialogAction).invoke()
            Unit
        }
        23 -> {
            target as ToolbarClickAction
            Unit
        }
        24 -> {
            (target as PremiumClickAction).invoke()
            Unit
        }
        25 -> {
            target as ToolbarClickAction
            Unit
        }
        26 -> j0_2.j(target as x0_2)
        27 -> {
            // Classpath roots: plain directories, then jar files found through their manifests.
            val fileSystem = target as bj.e
            val classLoader = fileSystem.c
            val rootUrls = Collections.list(classLoader.getResources(""))
            val fileRoots = ArrayList<Pair<*, *>>()
            for (url in rootUrls) {
                // Only file: URLs become directory roots. Other protocols are skipped.
                val root = if (url.protocol == "file") {
                    fileSystem.d to Qf.c_2.v(File(url.toURI()))
                } else null
                if (root != null) {
                    fileRoots.add(root)
                }
            }
            val manifestUrls = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
            val jarRoots = ArrayList<Pair<*, *>>()
            for (manifestUrl in manifestUrls) {
                val text = manifestUrl.toString()
                var root: Pair<*, *>? = null
                // The search starts at 6, after the "jar:" prefix. For
                // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF", substring(4, index) gives
                // "file:/a/b.jar".
                val index = text.indexOf("!", 6)
                if (text.startsWith(
                        "jar:file:",
                        false
                    ) && index != -1
                ) {
                    val zipPath = Qf.c_2.v(
                        File(URI.create(text.substring(
                            4,
                            index
                        )))
                    )
                    val zipFileSystem = bj.b_2.d(zipPath, fileSystem.d, Mf.b_2(20))
                    root = Pair(zipFileSystem, bj.e.f)
                }
                if (root != null) {
                    jarRoots.add(root)
                }
            }
            // Directory roots come before jar roots in the result.
            fileRoots + jarRoots
        }
        28 -> LanguageController((target as LanguageModule).languageProvider())
        else -> ((target as ConfirmDialogFragment).requireArguments().readArgument(ConfirmResult::class.java))
            ?: ConfirmResult.Exit
    }
}
