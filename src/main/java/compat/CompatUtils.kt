/*
 * Collects unrelated static helpers in a companion object: lenient %s message formatting, TextView
 * line-spacing and baseline-padding adjustments, lookup of a system emoji font provider, capture
 * of text-layout parameters, action-mode callback wrapping, byte escaping, bit tests on two floats
 * packed in one Long, Compose-style functions that emit a layout, a property-driven block and
 * interop views for native and banner ads, drawable-to-bitmap rendering, and storing three
 * credential values in shared preferences. The helpers do not call one another. The composable
 * ones share one pattern: fold the incoming changed flags into a dirty mask, skip through
 * composerImpl.L() when the mask and composerImpl.x() allow, otherwise emit, and finally store on
 * the scope from r() an object built from the original arguments. Subclasses supply accepts and
 * isSupported.
 */
package compat

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.text.InputType
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.gms.internal.measurement.R1_2
import com.google.android.gms.internal.measurement.w1_2

import f1.p_2

import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.math.roundToInt
import kotlin.reflect.KProperty0

import T0.m_2
import T0.r_2

abstract class CompatUtils {

    companion object {

        var enabled: Boolean = false

        /**
         * Substitutes each %s in str with the next argument and never throws on a count mismatch.
         * Markers left without an argument stay literal, and surplus arguments are appended in
         * brackets. For example, ("a %s b %s", 1) gives "a 1 b %s", and ("x=%s", 1, 2, 3) gives
         * "x=1 [2, 3]". Other % sequences are copied unchanged.
         */
        fun formatMessage(str: String, vararg args: Any?): String {
            var objectToString: String
            // The cast lets each slot be overwritten with its string form, so the substitution
            // pass below only appends strings.
            @Suppress("NAME_SHADOWING", "UNCHECKED_CAST") val args = args as Array<Any?>

            // Convert each argument to its string form for template substitution.
            for (i in args.indices) {
                var arg = args[i]
                if (arg == null) {
                    objectToString = "null"
                } else {
                    // A throwing toString does not abort formatting. The argument is replaced by a
                    // marker naming its class, identity hash and exception type, and the exception
                    // is logged at WARNING.
                    try {
                        objectToString = arg.toString()
                    } catch (e: Exception) {
                        val stringValue = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $stringValue", e)
                        objectToString = "<$stringValue threw ${e.javaClass.name}>"
                    }
                }
                args[i] = objectToString
            }

            // Replace placeholders "%s" in the template with corresponding arguments.
            val builder = StringBuilder(str.length + (args.size * 16))
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                val placeholderStart = str.indexOf("%s", templateStart)
                if (placeholderStart == -1) break  // No more "%s" found.
                builder.append(str, templateStart, placeholderStart)
                builder.append(args[i])
                templateStart = placeholderStart + 2  // Skip past "%s"
                i++
            }
            // Appends everything after the last substituted marker, including any %s left over
            // when the arguments ran out. The builder's initial capacity guesses 16 characters per
            // argument and grows past that as needed.
            builder.append(str, templateStart, str.length)

            // If there are extra arguments beyond the placeholders, append them in [..] format.
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i])
                for (j in i + 1 until args.size) {
                    builder.append(", ")
                    builder.append(args[j])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Sets the line height in pixels by adjusting the extra spacing between lines.
         */
        fun setLineSpacingPx(textView: TextView, gapHeightPx: Int) {
            w1_2.e(gapHeightPx)

            val paint = textView.paint
            // Paint.getFontMetricsInt(null) returns the font's recommended line spacing in pixels.
            // The difference from the request becomes the extra spacing per line, with the
            // multiplier kept at 1. For example, a request of 24 against 19 calls
            // setLineSpacing(5f, 1f). An equal request leaves the view untouched, and a smaller
            // one gives a negative addition.
            val metrics = paint.getFontMetricsInt(null)
            val lineHeightPx = metrics

            if (gapHeightPx != lineHeightPx) {
                val spacingAdditionPx = (gapHeightPx - lineHeightPx).toFloat()
                val spacingMultiplier = 1.0f
                textView.setLineSpacing(spacingAdditionPx, spacingMultiplier)
            }
        }

        /**
         * Sets first baseline top padding to define the space between the view's top
         * bound and the text first line's baseline.
         *
         * One caveat of this measurement is that it makes sense only for single line.
         */
        fun setFirstBaselineTopPadding(textView: TextView, paddingTopPx: Int) {
            w1_2.e(paddingTopPx)

            // On API 28 and above the work goes to G2.h_2.n. Below that, top (or ascent when font
            // padding is off) is negative above the baseline, so adding it removes the space the
            // font already reserves. For example, top -20 and a request of 32 set paddingTop to
            // 12. A request of 20 or less leaves the padding unchanged, and the other three
            // paddings are always kept.
            if (Build.VERSION.SDK_INT >= 28) {
                G2.h_2.n(textView, paddingTopPx)
            } else {
                val paint = textView.paint
                val metrics = paint.fontMetricsInt
                val extraPadding = if (textView.includeFontPadding) metrics.top else metrics.ascent
                val absExtraPadding = Math.abs(extraPadding)
                if (paddingTopPx > absExtraPadding) {
                    val paddingTop = paddingTopPx + extraPadding
                    textView.setPadding(
                        textView.paddingLeft, paddingTop, textView.paddingRight, textView.paddingBottom
                    )
                }
            }
        }

        /**
         * Sets last baseline bottom padding between view bottom bound to the text last line's
         * baseline. When the include font padding is enabled, this will take into accounts the blank
         * space under the baseline.
         *
         * One caveat of this measurement is that it makes sense only for single line.
         */
        fun setLastBaselineBottomPadding(textView: TextView, paddingBottomPx: Int) {
            w1_2.e(paddingBottomPx)

            val paint = textView.paint

            val metrics = paint.fontMetricsInt
            // bottom (or descent without font padding) lies below the baseline and is subtracted
            // from the request. For example, descent 5 and a request of 16 set paddingBottom to
            // 11, while a request of 5 or less changes nothing. Unlike the top variant, there is
            // no API-level branch.
            val extraPadding = if (textView.includeFontPadding) metrics.bottom else metrics.descent

            val absExtraPadding = Math.abs(extraPadding)
            if (paddingBottomPx > absExtraPadding) {
                val paddingBottom = paddingBottomPx - extraPadding
                textView.setPadding(
                    textView.paddingLeft, textView.paddingTop, textView.paddingRight, paddingBottom
                )
            }
        }

        /**
         * Finds an emoji font provider installed as a system app and builds a config for it,
         * or returns null when there is none.
         */
        fun findEmojiFontProvider(context: Context): U2.q_2? {
            // The object that reads package signatures is picked by API level: U2.c_2 on 28 and
            // above, Qf.c_2 below.
            val SignatureHelper: Qf.c_2 = if (Build.VERSION.SDK_INT >= 28) U2.c_2() else Qf.c_2()
            val pm = context.packageManager
            w1_2.f(pm, "Package manager required to locate emoji font provider")

            // Scans the providers answering this action and keeps the first whose application
            // carries FLAG_SYSTEM. Entries without providerInfo or applicationInfo are skipped,
            // and a non-system provider is never chosen, even when it is listed first.
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            for (emojiProvider in pm.queryIntentContentProviders(intent, 0)) {
                val info = emojiProvider.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                if (applicationInfo != null &&
                    (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                ) {
                    providerInfo = info
                    break
                }
            }

            val query: D2.e?
            if (providerInfo != null) {
                query = try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    // All signatures of the provider package are flattened into one certificate
                    // list. D2.e receives it wrapped as a single-element list, together with the
                    // authority, the package name and the fixed query string.
                    val signatures = SignatureHelper.y(pm, packageName)
                    val certificates = ArrayList<ByteArray>()
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    D2.e(
                        authority,
                        packageName,
                        "emojicompat-emoji-font",
                        Collections.singletonList<List<ByteArray>>(certificates)
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that cannot be found during the signature lookup is reported
                    // through Log.wtf and treated as no provider, so the method returns null
                    // instead of throwing.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                query = null
            }
            // Only a built query reaches U2.p_2 and U2.q_2; every other path ends here as null.
            return if (query != null) U2.q_2(U2.p_2(context, query)) else null
        }

        /**
         * Gets the precomputed text params of an [AppCompatTextView].
         */
        fun getTextParams(textView: AppCompatTextView): E2.c_2 {
            // On API 28 and above the params come from G2.h_2.k. Below that, they are rebuilt from
            // the paint, break strategy, hyphenation frequency and a chosen text-direction
            // heuristic.
            if (Build.VERSION.SDK_INT >= 28) {
                return E2.c_2(G2.h_2.k(textView))
            } else {
                // The paint is copied, so later changes to the view's own paint do not reach the
                // returned params.
                val textPaint = TextPaint(textView.paint)
                val textDirection: TextDirectionHeuristic
                val breakStrategy = textView.breakStrategy
                val hyphenationFrequency = textView.hyphenationFrequency

                // Password fields always lay out left to right, whatever the view's direction
                // settings say.
                if (textView.transformationMethod is PasswordTransformationMethod) {
                    textDirection = TextDirectionHeuristics.LTR
                } else if (Build.VERSION.SDK_INT >= 28 && (textView.inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
                    // 28 is Build.VERSION_CODES.P
                    val digitStrings = G2.h_2.b(DecimalFormatSymbols.getInstance(textView.textLocale))
                    val codePoint = digitStrings[0].codePointAt(0)
                    val digitsDirection = Character.getDirectionality(codePoint).toInt()
                    if (digitsDirection ==
                        Character.DIRECTIONALITY_RIGHT_TO_LEFT.toInt() ||
                        digitsDirection == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC.toInt()
                    ) {
                        textDirection = TextDirectionHeuristics.RTL
                    } else {
                        textDirection = TextDirectionHeuristics.LTR
                    }
                } else {
                    // Otherwise each textDirection constant maps to its matching heuristic.
                    // FIRST_STRONG and unknown values fall back on the layout direction; for
                    // example, an RTL layout with TEXT_DIRECTION_FIRST_STRONG gives
                    // FIRSTSTRONG_RTL.
                    val isRtl = textView.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    when (textView.textDirection) {
                        View.TEXT_DIRECTION_FIRST_STRONG -> textDirection =
                            if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL
                            else TextDirectionHeuristics.FIRSTSTRONG_LTR
                        View.TEXT_DIRECTION_ANY_RTL -> textDirection = TextDirectionHeuristics.ANYRTL_LTR
                        View.TEXT_DIRECTION_LTR -> textDirection = TextDirectionHeuristics.LTR
                        View.TEXT_DIRECTION_RTL -> textDirection = TextDirectionHeuristics.RTL
                        View.TEXT_DIRECTION_LOCALE -> textDirection = TextDirectionHeuristics.LOCALE
                        View.TEXT_DIRECTION_FIRST_STRONG_LTR -> textDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR
                        View.TEXT_DIRECTION_FIRST_STRONG_RTL -> textDirection = TextDirectionHeuristics.FIRSTSTRONG_RTL
                        else ->
                            textDirection = if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL
                            else TextDirectionHeuristics.FIRSTSTRONG_LTR
                    }
                }

                return E2.c_2(textPaint, textDirection, breakStrategy, hyphenationFrequency)
            }
        }

        /**
         * Wrap callback if it is an Android system callback and where necessary.
         */
        fun wrapActionModeCallback(callback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
            // Only on API 26 and 27 is a non-null callback wrapped in K2.i_2 together with the
            // view. An existing K2.i_2 is returned as is, so repeated calls do not nest wrappers.
            // Null, and every other API level, pass through unchanged.
            if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27 &&
                callback !is K2.i_2 && callback != null
            ) {
                return K2.i_2(callback, textView)
            }
            return callback
        }

        /**
         * Unwrap callback if it is an Android system callback.
         */
        fun unwrapActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            // Returns the callback held in field a for any K2.i_2 on API 26 and above; every other
            // callback comes back unchanged.
            return if (callback is K2.i_2 && Build.VERSION.SDK_INT >= 26) callback.a else callback
        }

        /**
         * Renders input's bytes as the body of a quoted string. Common control bytes, the
         * backslash and both quote marks get C-style escapes, printable ASCII is kept, and every
         * other byte becomes a three-digit octal escape. The loop runs over indices 0 until
         * input.g() and reads each byte through a(i).
         */
        fun escapeBytes(input: R1_2): String {
            val bytes = input

            // The capacity assumes one character per byte; escapes take two or four characters,
            // and the builder grows as needed.
            val builder = StringBuilder(bytes.g())
            for (i in 0..<bytes.g()) {
                // toInt sign-extends, so bytes from 0x80 up arrive negative, miss the printable
                // range and fall through to the octal branch.
                val b = bytes.a(i).toInt()
                when (b) {
                    0x07 -> builder.append("\\a")

                    '\b'.code -> builder.append("\\b")

                    0x0C -> builder.append("\\f")

                    '\n'.code -> builder.append("\\n")

                    '\r'.code -> builder.append("\\r")

                    '\t'.code -> builder.append("\\t")

                    0x0B -> builder.append("\\v")

                    '\\'.code -> builder.append("\\\\")

                    '\''.code -> builder.append("\\\'")

                    '"'.code -> builder.append("\\\"")

                    else -> if (b in 0x20..0x7e) {
                        // Only ASCII characters between 0x20 (space) and 0x7e (tilde) are
                        // printed as-is.
                        builder.append(b.toChar())
                    } else {
                        // Octal escape for all other values.
                        builder.append('\\')
                        // Only the low eight bits are used: the first digit masks two bits, the
                        // others three each. For example, byte 0xFF arrives as -1 and yields \377,
                        // 0x1B yields \033, and 0x00 yields \000.
                        builder.append((48 + ((b ushr 6) and 0x3)).toChar()) // 48 is '0'
                        builder.append((48 + ((b ushr 3) and 0x7)).toChar())
                        builder.append((48 + (b and 0x7)).toChar())
                    }
                }
            }
            return builder.toString()
        }

        /**
         * True when neither of the two packed floats is infinite or NaN.
         */
        fun isFinitePair(packed: Long): Boolean {
            // Each 32-bit lane holds one float. The mask keeps its eight exponent bits, and the
            // xor zeroes a lane exactly when that exponent is all ones. Subtracting 4294967297
            // (2^32 + 1) takes one from each lane. A borrow into the upper lane only happens when
            // the lower lane is already zero, so it cannot change the answer. For example,
            // packFloats(1f, Float.POSITIVE_INFINITY) zeroes the low lane and the check returns
            // false.
            val exponents = (packed and 0x7f8000007f800000L) xor 0x7f8000007f800000L
            // A lane whose exponent bits are all set becomes zero and borrows into its sign bit.
            return (exponents.inv() and (exponents - 4294967297L) and -0x7fffffff80000000L) == 0L
        }

        /**
         * True unless the packed value is the unspecified marker (two NaN floats).
         */
        fun isSpecified(packed: Long): Boolean {
            // Both sign bits are cleared before comparing, so the marker matches whichever signs
            // its two halves carry. Any other NaN bit pattern still counts as specified.
            return (packed and 0x7fffffff7fffffffL) != 9205357640488583168L
        }

        /**
         * The exact negation of isSpecified, using the same mask and marker.
         */
        fun isUnspecified(packed: Long): Boolean {
            return (packed and 0x7fffffff7fffffffL) == 9205357640488583168L
        }

        /**
         * Places v1's raw bits in the upper 32 bits and v2's in the lower 32, so NaN bit patterns
         * survive; isFinitePair then tests both halves.
         */
        fun packFloats(v1: Float, v2: Float): Long {
            val v1Bits = v1.toRawBits().toLong()
            val v2Bits = v2.toRawBits().toLong()
            // The mask matters because toLong sign-extends. Without it, v2 = -1f (raw 0xBF800000)
            // would fill the upper half with ones and overwrite v1.
            return (v1Bits shl 32) or (v2Bits and 0xffffffffL)
        }

        /**
         * Widening to Long before subtracting avoids Int overflow. For Int.MAX_VALUE and
         * Int.MIN_VALUE, the Int difference wraps to -1 and would pass, while the Long difference
         * is 2^32 - 1 and fails.
         */
        fun withinOnePixel(a: Int, b: Int): Boolean = Math.abs(a.toLong() - b.toLong()) <= 1L

        /**
         * Helper function to combine the hashcode members
         */
        fun hashCombine(hash: Int, value: String): Int = T0.n_2.c(hash, 31, value)

        /**
         * Emits one layout node whose children come from content. The dirty mask holds 4 or 2 for
         * modifier, from composerImpl.f, and 32 or 16 for content, from composerImpl.h. Each pair
         * is computed only when the caller left those bits of changed at zero.
         */
        fun composeLayout(
            modifier: p_2,
            content: b1.n_2,
            composer: m_2?,
            changed: Int,
        ) {
            val composerImpl = composer as r_2

            composerImpl.S(-2105228848)

            var dirty: Int
            if (changed and 6 == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
            }

            // The skip needs both arguments at their 2 and 16 bits with bit 0 clear, since the
            // mask 0x13 (19) must equal 18, and composerImpl.x() must return true.
            if (dirty and 0x13 == 18 && composerImpl.x()) {
                composerImpl.L()
            } else {
                // The hash, the locals from m() and the materialized modifier are captured before
                // composerImpl.U(). After it, either l(nodeFactory) or d0() runs, depending on
                // composerImpl.O.
                val measurePolicy = N0.H_2.a

                val hashCodeLocal: Int = composerImpl.P
                val currentCompositionLocalsLocal = composerImpl.m()
                val materializedModifier = f1.a_2.d(composerImpl, modifier)
                val nodeFactory = E1.i_2.b
                // Moves content's own dirty bits into bits 7 to 9 and masks away everything else
                // except 6, so the shr 6 and 0xe below hand content its own flag. For example,
                // dirty 36 gives 0x106 and content receives 4, while dirty 18 gives 0x86 and
                // content receives 2.
                val contentChanged =
                    ((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380 or 6

                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.d0()
                }

                // The measure policy, the locals and the materialized modifier each go to T0.d_2.U
                // with their E1.i_2 setter, in this order, with the key setter running between the
                // last two.
                T0.d_2.U(composerImpl, measurePolicy, E1.i_2.f)

                T0.d_2.U(composerImpl, currentCompositionLocalsLocal, E1.i_2.e)

                val setCompositeKeyLocal = E1.i_2.i
                // The key setter runs only when composerImpl.O is set or the value from G()
                // differs from the captured hash, so an unchanged key is not applied again.
                if (composerImpl.O ||
                    composerImpl.G() != hashCodeLocal
                ) {
                    T0.n_2.l(hashCodeLocal, composerImpl, hashCodeLocal, setCompositeKeyLocal)
                }

                T0.d_2.U(composerImpl, materializedModifier, E1.i_2.c)

                content.invoke(composerImpl, (contentChanged shr 6) and 0xe)

                composerImpl.p(true)
            }

            // Runs on both branches. The scope object is built from the original arguments and the
            // incoming changed value, not from dirty.
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = N0.I_2(modifier, content, changed, 0)
            }
        }

        /**
         * Converts a drawable to a bitmap with options for destination dimensions, scale type, and color format.
         */
        fun drawableToBitmap(
            drawable: Drawable,
            colorFormat: Bitmap.Config?,
            destinationDimension: O4.h_2,
            scale: O4.g_2,
            copyDrawable: Boolean,
        ): Bitmap {
            // Return the underlying bitmap for bitmap drawables if there are not options to change it.
            if (drawable is BitmapDrawable) {
                // The shortcut applies only when the bitmap already has the target config. That
                // config is colorFormat, unless it is null or va.u0_2.g returns true for it, in
                // which case ARGB_8888 is used.
                val bitmap = drawable.bitmap
                val targetConfig =
                    if (colorFormat != null && !va.u0_2.g(colorFormat)) colorFormat else Bitmap.Config.ARGB_8888
                if (bitmap.config == targetConfig) {
                    // With copyDrawable set, the existing bitmap is returned without any size
                    // check.
                    if (copyDrawable) {
                        return bitmap
                    }
                    // The size comes back packed, with the width in the upper 32 bits and the
                    // height in the lower 32. The multiplier derived from it decides whether the
                    // existing pixels can be reused unchanged.
                    val size = v6.a_2.e(bitmap.width, bitmap.height, destinationDimension, scale, O4.h_2.c)
                    val multiplier = v6.a_2.f(
                        bitmap.width,
                        bitmap.height,
                        (size shr 32).toInt(),
                        (size and 0xffffffffL).toInt(),
                        scale
                    )

                    // The request doesn't require any scaling.
                    if (multiplier == 1.0) {
                        return bitmap
                    }
                }
            }

            // When a drawable reports no positive intrinsic width or height, 512 is used for that
            // side. For example, a drawable with no intrinsic size is scaled from a 512 by 512
            // base.
            val mutableDrawable = drawable.mutate()
            var initialWidth = Q4.m_2.b(mutableDrawable)
            var initialHeight = 512
            if (initialWidth <= 0) {
                initialWidth = 512
            }
            val intrinsicHeight = Q4.m_2.a(mutableDrawable)
            if (intrinsicHeight > 0) {
                initialHeight = intrinsicHeight
            }
            val size = v6.a_2.e(initialWidth, initialHeight, destinationDimension, scale, O4.h_2.c)
            val multiplier = v6.a_2.f(
                initialWidth,
                initialHeight,
                (size shr 32).toInt(),
                (size and 0xffffffffL).toInt(),
                scale
            )

            // Each side is scaled and rounded on its own; for example, 100 by 50 with multiplier
            // 2.5 gives 250 by 125. Bitmap.createBitmap throws IllegalArgumentException if a side
            // rounds to 0.
            val outWidth = (initialWidth * multiplier).roundToInt()
            val outHeight = (multiplier * initialHeight).roundToInt()

            val bitmap = Bitmap.createBitmap(
                outWidth,
                outHeight,
                if (colorFormat == null || va.u0_2.g(colorFormat)) Bitmap.Config.ARGB_8888 else colorFormat
            )

            // getBounds may return the drawable's own Rect, which setBounds would overwrite. The
            // four edges are therefore copied into locals first and restored after drawing, so the
            // caller gets the drawable back with its old bounds.
            val oldBounds = mutableDrawable.bounds
            val oldLeft = oldBounds.left
            val oldTop = oldBounds.top
            val oldRight = oldBounds.right
            val oldBottom = oldBounds.bottom
            mutableDrawable.setBounds(0, 0, outWidth, outHeight)

            mutableDrawable.draw(Canvas(bitmap))

            // Restore the original bounds.
            mutableDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)

            return bitmap
        }

        /**
         * Uses the same skip scheme with four arguments: property (4/2), modifier (32/16), options
         * (256/128) and content (2048/1024). The content bits are folded in only for the skip
         * test. That test needs every argument at its unchanged bit and bit 0 clear: 2 + 16 + 128
         * + 1024 = 1170 under the mask 0x493 (1171).
         */
        fun propertyStateContent(
            property: KProperty0<*>,
            modifier: p_2,
            options: G0.A_2,
            content: Function2<*, *, *>,
            composer: m_2?,
            changed: Int,
        ) {
            val composerImpl = composer as r_2
            composerImpl.S(2002163445)
            var dirty: Int
            if (changed and 6 == 0) {
                dirty = (if (composerImpl.h(property)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if (changed and 0x30 == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
            }
            if (changed and 0x180 == 0) {
                dirty = dirty or (if (composerImpl.f(options)) 256 else 128)
            }
            // Skips when none of the arguments changed since the last composition.
            if ((if (changed and 0xc00 == 0) dirty or (if (composerImpl.h(content)) 2048 else 1024) else dirty) and 0x493 == 1170 &&
                composerImpl.x()
            ) {
                composerImpl.L()
            } else {
                // On the emit path, T0.d_2.Q derives a value from the property. It is bundled with
                // options, modifier and content through
                // androidx.compose.foundation.lazy.layout.b_2 and b1.o.c, and the result is handed
                // to y7.i_2.a.
                val propertyState = T0.d_2.Q(property, composerImpl)
                y7.i_2.a(
                    b1.o.c(
                        -1488997347,
                        androidx.compose.foundation.lazy.layout.b_2(options, modifier, content, propertyState),
                        composerImpl
                    ),
                    composerImpl,
                    6
                )
            }
            // As in composeLayout, the scope object receives the original changed value.
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = B0.r_2(property, modifier, options, content, changed)
            }
        }

        /**
         * Shows the helper's view through Android view interop. OR-ing 0x1b0 sets both bits for
         * modifier (32, 16) and update (256, 128). As a result, the incoming modifier and onUpdate
         * survive only on the skip path, and the emit path always substitutes f1.m_2.a and a
         * remembered default. Skipping then depends on the helper's 2 bit being set and bit 0
         * being clear, so that dirty and 0x93 equals 146.
         */
        fun nativeAdView(
            adHelper: tc.q_2?,
            modifier: p_2?,
            onUpdate: Function1<*, *>?,
            composer: m_2?,
            changed: Int,
        ) {
            val composerImpl = composer as r_2
            composerImpl.S(-1926880752)
            // The modifier and the update callback always take their default values.
            val dirty = (if (changed and 6 == 0) (if (composerImpl.h(adHelper)) 4 else 2) or changed else changed) or 0x1b0
            val resolvedModifier: p_2?
            val resolvedUpdate: Function1<*, *>?
            if (dirty and 0x93 == 146 && composerImpl.x()) {
                composerImpl.L()
                resolvedModifier = modifier
                resolvedUpdate = onUpdate
            } else {
                val defaultModifier = f1.m_2.a
                // Each remembered value is read with G(). When the read returns the T0.l_2.a
                // marker, the value is created and stored with a0, so the default update from
                // A4.c_2(11) is built once and then reused. Every Q call is closed by p(false)
                // before the next one.
                val empty = T0.l_2.a
                composerImpl.Q(1463159929)
                var remembered = composerImpl.G()
                if (remembered === empty) {
                    remembered = A4.c_2(11)
                    composerImpl.a0(remembered)
                }
                val defaultUpdate = remembered as Function1<*, *>
                resolvedUpdate = defaultUpdate
                composerImpl.p(false)
                // A null helper emits no view, yet the modifier and update still resolve to their
                // defaults for the scope object.
                if (adHelper != null) {
                    composerImpl.Q(1463164165)
                    val helperChanged = composerImpl.h(adHelper)
                    var factory = composerImpl.G()
                    // The factory is rebuilt when composerImpl.h(adHelper) returns true or the
                    // slot holds the marker; otherwise the stored one is reused.
                    if (helperChanged || factory === empty) {
                        factory = Ac.b_2(1, adHelper)
                        composerImpl.a0(factory)
                    }
                    val viewFactory = factory as Function1<*, *>
                    composerImpl.p(false)
                    composerImpl.Q(1463180274)
                    // Because 0x1b0 always sets 128 and 256, dirty and 0x380 is at least 384. This
                    // value is therefore always 0, and the update wrapper is built only when its
                    // slot holds the marker.
                    val updateChanged = if (dirty and 0x380 == 256) 1 else 0
                    var update = composerImpl.G()
                    if (updateChanged != 0 || update === empty) {
                        update = C6.a_2(0, defaultUpdate)
                        composerImpl.a0(update)
                    }
                    val viewUpdate = update as Function1<*, *>
                    composerImpl.p(false)
                    // The mask passed here, dirty and 0x70, always includes 0x30, because of the
                    // OR above.
                    androidx.compose.ui.viewinterop.a_2.a(
                        viewFactory,
                        defaultModifier,
                        viewUpdate,
                        composerImpl,
                        dirty and 0x70,
                        0
                    )
                }
                resolvedModifier = defaultModifier
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = C6.b_2(adHelper, resolvedModifier, resolvedUpdate, changed, 0)
            }
        }

        /**
         * Follows the same flow as nativeAdView, but the helper is non-null, so the interop view
         * is always emitted. Only the group keys, the default update from Mf.b_2(25), the factory
         * from Lg.a_2 and the wrapper from C6.a_2(5, ...) differ.
         */
        fun bannerAdView(
            bannerAdHelper: yc.n_2,
            modifier: p_2?,
            onUpdate: Function1<*, *>?,
            composer: m_2?,
            changed: Int,
        ) {
            val composerImpl = composer as r_2
            composerImpl.S(-256587689)
            // The modifier and the update callback always take their default values.
            val dirty = (if (changed and 6 == 0) (if (composerImpl.h(bannerAdHelper)) 4 else 2) or changed else changed) or 0x1b0
            val resolvedModifier: p_2?
            val resolvedUpdate: Function1<*, *>?
            if (dirty and 0x93 == 146 && composerImpl.x()) {
                composerImpl.L()
                resolvedModifier = modifier
                resolvedUpdate = onUpdate
            } else {
                val defaultModifier = f1.m_2.a
                val empty = T0.l_2.a
                composerImpl.Q(-802024279)
                var remembered = composerImpl.G()
                if (remembered === empty) {
                    remembered = Mf.b_2(25)
                    composerImpl.a0(remembered)
                }
                val defaultUpdate = remembered as Function1<*, *>
                resolvedUpdate = defaultUpdate
                composerImpl.p(false)
                composerImpl.Q(-802021698)
                val helperChanged = composerImpl.h(bannerAdHelper)
                var factory = composerImpl.G()
                if (helperChanged || factory === empty) {
                    factory = Lg.a_2(bannerAdHelper, 2)
                    composerImpl.a0(factory)
                }
                val viewFactory = factory as Function1<*, *>
                composerImpl.p(false)
                composerImpl.Q(-802012390)
                // This is always 0 as well, for the same 0x1b0 reason as in nativeAdView.
                val updateChanged = if (dirty and 0x380 == 256) 1 else 0
                var update = composerImpl.G()
                if (updateChanged != 0 || update === empty) {
                    update = C6.a_2(5, defaultUpdate)
                    composerImpl.a0(update)
                }
                val viewUpdate = update as Function1<*, *>
                composerImpl.p(false)
                androidx.compose.ui.viewinterop.a_2.a(
                    viewFactory,
                    defaultModifier,
                    viewUpdate,
                    composerImpl,
                    dirty and 0x70,
                    0
                )
                resolvedModifier = defaultModifier
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = Lg.b_2(bannerAdHelper, resolvedModifier, resolvedUpdate, changed, 2)
            }
        }

        /**
         * Copies three map entries into a private preferences file. Nothing is written unless
         * dataset_id, endpoint and access_key are all present and non-null, and each value is
         * stored through toString. A null preferences object ends the call without writing.
         */
        fun saveCloudBridgeCredentials(map: HashMap<String, *>) {
            val sharedPreferences = com.facebook.q_2.a()
                .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0)
            if (sharedPreferences == null) {
                return
            }
            val datasetId = map["dataset_id"]
            val endpoint = map["endpoint"]
            val accessKey = map["access_key"]
            if (datasetId != null && endpoint != null && accessKey != null) {
                val editor = sharedPreferences.edit()
                editor.putString("dataset_id", datasetId.toString())
                editor.putString("endpoint", endpoint.toString())
                editor.putString("access_key", accessKey.toString())
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so the log line below may run before the file is written.
                editor.apply()
                // The access key is a secret, so only a placeholder is logged.
                b6.a_2.E(
                    com.facebook.E_2.APP_EVENTS,
                    "x7.c".toString(),
                    " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                    datasetId,
                    endpoint,
                    "<redacted>"
                )
            }
        }
    }

    /**
     * Subclass hooks; nothing in the companion object calls them.
     */
    abstract fun accepts(value: w4.f): Boolean

    abstract fun isSupported(): Boolean
}
