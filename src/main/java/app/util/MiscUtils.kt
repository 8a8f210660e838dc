package app.util

import E0.O_2
import E0.q_2
import E0.u_2
import L1.s
import Q0.G_2
import T0.Y_2
import T0.m_2
import T0.r_2
import android.animation.TimeInterpolator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.p0_2
import b1.o
import app.beautify.C_2
import app.beautify.D_2
import app.beautify.H_2
import app.beautify.y_2
import com.facebook.appevents.l_2
import com.google.android.gms.internal.ads.sJ
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.internal.measurement.w1_2
import com.google.android.gms.internal.play_billing.J0_2
import com.google.android.gms.internal.play_billing.P0_2
import com.google.android.gms.internal.play_billing.T0_2
import com.google.android.gms.internal.play_billing.a1_2
import com.google.android.gms.internal.play_billing.h0_2
import com.google.android.gms.internal.play_billing.r0_2
import com.google.android.gms.internal.play_billing.s0_2
import com.google.android.gms.internal.play_billing.v0_2
import com.google.android.gms.internal.play_billing.y0_2
import f1.p_2
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import m1.L
import m1.t
import ads.banner.n_2

abstract class MiscUtils {

    open fun getViewAlpha(view: View): Float {
        // alphaSupported is a companion flag shared by all instances. After one NoSuchMethodError,
        // every later call goes straight to view.alpha.
        if (alphaSupported) {
            try {
                return N3.H_2.a(view)
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        return view.alpha
    }

    open fun setViewAlpha(view: View, alpha: Float) {
        if (alphaSupported) {
            try {
                N3.H_2.b(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        view.alpha = alpha
    }

    open fun setViewVisibility(view: View, visibility: Int) {
        if (!viewFlagsFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            // Marked fetched even when the lookup failed, so reflection runs at most once. Without
            // the field, the method changes nothing.
            viewFlagsFetched = true
        }
        val field = viewFlagsField ?: return

        // View.INVISIBLE (4) and View.GONE (8) both fit inside the 0xC mask. An
        // IllegalAccessException leaves the flags untouched.
        try {
            // Replace only the visibility bits of the view flags
            field.setInt(view, visibility or (field.getInt(view) and 0xC.inv()))
        } catch (e: IllegalAccessException) {}
    }

    companion object {

        @JvmField
        var sharedState: U3.i_2? = null

        @JvmField
        var alphaSupported: Boolean = true

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFetched: Boolean = false

        @JvmField
        var defaultLevel = 2

        @JvmStatic
        fun readVarint32(bytes: ByteArray, position: Int, registers: sJ): Int {
            var byteArrayPosition = position
            // A non-negative byte is a complete varint of 0..127. Example: 0x96 0x01 decodes to 22
            // | (1 shl 7) = 150.
            val firstByte = bytes[byteArrayPosition].toInt()
            byteArrayPosition++
            return if (firstByte >= 0) {
                registers.a = firstByte
                byteArrayPosition
            } else {
                readVarint32Slow(firstByte, bytes, byteArrayPosition, registers)
            }
        }

        @JvmStatic
        fun readVarint32Slow(
            firstByte: Int,
            bytes: ByteArray,
            position: Int,
            registers: sJ,
        ): Int {
            // Read the second byte.
            val b1 = bytes[position].toInt()
            var currentPosition = position + 1
            var result = firstByte and 127

            // If the MSB of b1 is unset, we're done.
            if (b1 >= 0) {
                registers.a = result or (b1 shl 7)
                return currentPosition
            }
            result = result or ((b1 and 127) shl 7)

            // Read the third byte.
            val b2 = bytes[currentPosition].toInt()
            currentPosition++

            // If the MSB of b2 is unset, we're done.
            if (b2 >= 0) {
                registers.a = result or (b2 shl 14)
                return currentPosition
            }
            result = result or ((b2 and 127) shl 14)

            // Read the fourth byte.
            val b3 = bytes[currentPosition].toInt()
            currentPosition++

            // If the MSB of b3 is unset, we're done.
            if (b3 >= 0) {
                registers.a = result or (b3 shl 21)
                return currentPosition
            }
            result = result or ((b3 and 127) shl 21)

            // Read the fifth byte.
            val b4 = bytes[currentPosition].toInt()
            currentPosition++

            // If the MSB of b4 is unset, we're done.
            if (b4 >= 0) {
                registers.a = result or (b4 shl 28)
                return currentPosition
            }
            // Bits above 32 of the fifth byte shift out of the Int, so only its low 4 bits count.
            // A negative int32 is sent as 10 bytes, so bytes six to ten carry no value bits and
            // are skipped.
            result = result or ((b4 and 127) shl 28)

            // Discard the remaining bytes.
            while (bytes[currentPosition].toInt() < 0) {
                currentPosition++
            }

            registers.a = result
            return currentPosition + 1
        }

        /**
         * Reads repeated values of one field, each preceded by its tag. On a different tag it
         * returns the position before that tag, so the caller reads the tag again.
         */
        @JvmStatic
        fun parsePackedInt32s(
            tag: Int, bytes: ByteArray, position: Int, limit: Int,
            list: v0_2, registers: sJ,
        ): Int {
            val intList = list as s0_2
            var current = readVarint32(bytes, position, registers)
            intList.i(registers.a)
            while (current < limit) {
                val next = readVarint32(bytes, current, registers)
                if (tag != registers.a) {
                    break
                }
                current = readVarint32(bytes, next, registers)
                intList.i(registers.a)
            }
            return current
        }

        @JvmStatic
        fun readVarint64(bytes: ByteArray, position: Int, registers: sJ): Int {
            var shift = 7
            var currentPosition = position
            // Same encoding as readVarint32, but the result goes to registers.b and keeps all 64
            // bits.
            val first = bytes[currentPosition].toLong() // Read the first byte.
            currentPosition++

            if (first >= 0) {
                registers.b = first
                return currentPosition
            }

            // Read the second byte.
            var b = bytes[currentPosition].toLong()
            currentPosition++
            var result = (first and 127L) or ((b and 127L) shl 7)

            while (b < 0) {
                b = bytes[currentPosition].toLong()
                shift += 7
                result = result or ((b and 127L) shl shift)
                currentPosition++
            }

            registers.b = result
            return currentPosition
        }

        @JvmStatic
        fun parseNestedMessage(
            message: Any?,
            schema: P0_2,
            bytes: ByteArray,
            position: Int,
            end: Int,
            endTag: Int,
            registers: sJ,
        ): Int {
            val messageSchema = schema as J0_2
            // Same 100-level ceiling as parseMessageField. The counter must stay balanced across
            // each nested call.
            if (++registers.d >= 100) {
                throw y0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.", 0)
            }
            val newPosition: Int = messageSchema.t(message, bytes, position, end, endTag, registers)
            registers.d--
            registers.c = message
            return newPosition
        }

        @JvmStatic
        fun parseMessageField(
            obj: Any?,
            schema: P0_2,
            data: ByteArray,
            byteArrayPosition: Int,
            limit: Int,
            byteArrayDataHolder: sJ,
        ): Int {
            var position = byteArrayPosition + 1
            var fieldLength = data[byteArrayPosition].toInt()
            if (fieldLength < 0) {
                position = readVarint32Slow(fieldLength, data, position, byteArrayDataHolder)
                fieldLength = byteArrayDataHolder.a
            }
            // Compared as fieldLength > limit - position rather than adding, so a huge length
            // cannot overflow into a passing sum.
            if (fieldLength < 0 || fieldLength > limit - position) {
                throw y0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.", 0)
            }

            // Depth is counted in registers.d. It is raised before the nested parse and lowered
            // after, and 100 levels is the ceiling.
            if (++byteArrayDataHolder.d >= 100) {
                throw y0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.", 0)
            }
            val end = fieldLength + position
            schema.i(obj, data, position, end, byteArrayDataHolder)
            byteArrayDataHolder.d--
            byteArrayDataHolder.c = obj
            return end
        }

        /**
         * Little-endian: each byte is masked with 255 to drop sign extension. Bytes 01 02 00 00 00
         * 00 00 00 give 513.
         */
        @JvmStatic
        fun readFixed64(position: Int, bytes: ByteArray): Long =
            (bytes[position].toLong() and 255L) or
                ((bytes[position + 1].toLong() and 255L) shl 8) or
                ((bytes[position + 2].toLong() and 255L) shl 16) or
                ((bytes[position + 3].toLong() and 255L) shl 24) or
                ((bytes[position + 4].toLong() and 255L) shl 32) or
                ((bytes[position + 5].toLong() and 255L) shl 40) or
                ((bytes[position + 6].toLong() and 255L) shl 48) or
                ((bytes[position + 7].toLong() and 255L) shl 56)

        @JvmStatic
        fun ToggleComposable(
            isChecked: Boolean,
            content: (m_2, Int) -> Unit,
            composer: m_2,
            changed: Int,
        ) {
            val composerImpl = composer as r_2
            composerImpl.S(1818896922)
            var dirty: Int
            // Each parameter takes 3 bits of changed, starting at bit 1. If changed already
            // carries bits for a slot, they are kept. Otherwise the composer's comparison fills in
            // 4 (differs) or 2 (same) for that slot.
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.g(isChecked)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
            }
            // Skip when nothing has changed
            if ((dirty and 0x13) == 18 && composerImpl.x()) {
                composerImpl.L()
            } else {
                l_2.a(isChecked, content, composerImpl, dirty and 0x7e)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = M6.m_2(isChecked, content, changed, 2)
            }
        }

        /**
         * A null receiver does not match either type check and falls through to A4.r_2.
         */
        @JvmStatic
        fun z4.j_2?.toPainter(context: Context, filterQuality: Int): r1.c_2 =
            when (this) {
                is z4.a_2 -> d0.c_2.a(m1.g_2(this.a), filterQuality)
                is z4.e -> Y7.a_2(z4.m_2.b(this, context.resources).mutate())
                else -> A4.r_2(this)
            }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): p0_2 {
            val constructor: Constructor<*>
            try {
                constructor = modelClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            // A non-public no-argument constructor is refused before any reflective call is
            // attempted.
            if (!Modifier.isPublic(constructor.modifiers)) {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
            val instance: Any?
            try {
                // Only instantiation and access failures are wrapped. An exception thrown by the
                // constructor itself propagates as InvocationTargetException.
                instance = constructor.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            return instance as p0_2
        }

        @JvmStatic
        fun parseBezierPoint(index: Int, controlPoints: Array<String>): Float {
            // Throws NumberFormatException for non-numeric text. 0 and 1 are both accepted.
            val point = controlPoints[index].toFloat()
            if (point < 0.0f || point > 1.0f) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: $point"
                )
            }
            return point
        }

        @JvmStatic
        fun L1.i_2.getOrNull(key: s): Any? = this.a[key]

        /**
         * Matches only a whole call such as "path(M 0,0 L 1,1)". A name followed by a space before
         * "(" does not match.
         */
        @JvmStatic
        fun isFunctionCall(easingStr: String, functionName: String): Boolean =
            easingStr.startsWith("$functionName(") && easingStr.endsWith(")")

        @JvmStatic
        fun EditScreen(
            uiState: D_2,
            selectedBitmap: Bitmap?,
            generatedBitmap: Bitmap?,
            viewModel: c.a_2,
            styleListState: n_2?,
            onClickBack: () -> Unit,
            onClickApply: () -> Unit,
            onApplyProcessing: () -> Unit,
            onCancel: () -> Unit,
            onTryAgain: () -> Unit,
            onExploreMore: () -> Unit,
            onReportClick: () -> Unit,
            onClickStyle: (String) -> Unit,
            modifier: p_2?,
            composer: m_2,
            changed: Int,
            changed1: Int,
        ) {
            val composerImpl = composer as r_2
            composerImpl.S(2080871140)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(uiState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(selectedBitmap)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(generatedBitmap)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(viewModel)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(styleListState)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onClickBack)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onClickApply)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onApplyProcessing)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onCancel)) 67108864 else 33554432)
            }
            val dirtyAll = if ((0x30000000 and changed) == 0) {
                dirty or (if (composerImpl.h(onTryAgain)) 536870912 else 268435456)
            } else {
                dirty
            }
            var dirty1: Int
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composerImpl.h(onExploreMore)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(onReportClick)) 32 else 16)
            }
            // OR-ing 0xc00 fills slot 3 of changed1 (the modifier) so that slot always passes the
            // 0x492 skip test.
            val dirtyAll1 = (if ((changed1 and 0x180) == 0) {
                dirty1 or (if (composerImpl.h(onClickStyle)) 256 else 128)
            } else {
                dirty1
            }) or 0xc00
            val resultModifier: p_2?
            if ((dirtyAll and 0x12492493) == 306783378 && (dirtyAll1 and 0x493) == 1170 && composerImpl.x()) {
                composerImpl.L()
                resultModifier = modifier
            } else {
                resultModifier = f1.m_2.a
                composerImpl.Q(-1763035779)
                var toolTipState = composerImpl.G()
                val empty = T0.l_2.a
                if (toolTipState === empty) {
                    toolTipState = T0.d_2.L(false)
                    composerImpl.a0(toolTipState)
                }
                val toolTipBound = toolTipState as Y_2
                composerImpl.p(false)
                composerImpl.Q(-1763033592)
                val viewModelChanged = composerImpl.h(viewModel)
                var effect = composerImpl.G()
                // toolTipBound is created once. The effect lambda is rebuilt whenever viewModel
                // reports a change, so it always captures the current viewModel.
                if (viewModelChanged || effect === empty) {
                    effect = c.k_2(viewModel, toolTipBound, null, 4)
                    composerImpl.a0(effect)
                }
                @Suppress("UNCHECKED_CAST")
                val effectBlock = effect as (Any?, Any?) -> Any?
                composerImpl.p(false)
                T0.d_2.e(composerImpl, Unit, effectBlock)
                val fillMaxSize = androidx.compose.foundation.layout.c_2.b
                val boxPolicy = q_2.e(f1.b_2.a, false)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = f1.a_2.d(composerImpl, fillMaxSize)
                val nodeConstructor = E1.i_2.b
                // Emit the layout node
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.d0()
                }
                T0.d_2.U(composerImpl, boxPolicy, E1.i_2.f)
                T0.d_2.U(composerImpl, localMap, E1.i_2.e)
                val setCompositeKeyHash = E1.i_2.i
                // The key hash is written only when O is set or the stored value differs, so an
                // unchanged node skips the write.
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    T0.n_2.l(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                T0.d_2.U(composerImpl, materialized, E1.i_2.c)
                G_2.a(
                    fillMaxSize,
                    o.c(315840346, H_2(onClickBack, onClickApply, 0), composerImpl),
                    o.c(840646457, Jg.h_2(uiState, onClickStyle, styleListState, 2), composerImpl),
                    null, null, 0, 0L, 0L, null,
                    o.c(-1380962001, Zc.k_2(generatedBitmap, uiState, selectedBitmap, onReportClick, toolTipBound), composerImpl),
                    composerImpl, 805306800, 504
                )
                // Moves dirty bits into ProcessingContent's slot layout, 3 bits per slot. uiState
                // stays in bits 1-3 (0xe). viewModel moves from bits 10-12 down 6 to bits 4-6
                // (0x70). onApplyProcessing, onCancel and onTryAgain move down 15, from bits
                // 22-24, 25-27 and 28-30 to 0x380, 0x1c00 and 0xe000. onExploreMore moves from
                // changed1 bits 1-3 up 15 to bits 16-18 (0x70000).
                val shifted = dirtyAll shr 15
                ProcessingContent(
                    uiState,
                    viewModel,
                    onApplyProcessing,
                    onCancel,
                    onTryAgain,
                    onExploreMore,
                    composerImpl,
                    (dirtyAll and 0xe) or ((dirtyAll shr 6) and 0x70) or (shifted and 0x380) or (shifted and 0x1c00) or
                        (shifted and 0xe000) or ((dirtyAll1 shl 15) and 0x70000)
                )
                composerImpl.p(true)
            }
            // The restart lambda captures the original changed values, not the dirty ones, and is
            // stored only when r() returns a scope.
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = c.p_2(
                    uiState, selectedBitmap, generatedBitmap, viewModel, styleListState, onClickBack, onClickApply,
                    onApplyProcessing, onCancel, onTryAgain, onExploreMore, onReportClick, onClickStyle, resultModifier,
                    changed, changed1
                )
            }
        }

        @JvmStatic
        fun ProcessingContent(
            uiState: D_2,
            viewModel: c.a_2,
            onApplyProcessing: () -> Unit,
            onCancel: () -> Unit,
            onTryAgain: () -> Unit,
            onExploreMore: () -> Unit,
            composer: m_2,
            changed: Int,
        ) {
            val composerImpl = composer as r_2
            composerImpl.S(-243095820)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(uiState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(viewModel)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onApplyProcessing)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(onCancel)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.h(onTryAgain)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onExploreMore)) 131072 else 65536)
            }
            if ((0x12493 and dirty) == 74898 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val activity = composerImpl.k(AndroidCompositionLocals_androidKt.b) as ComponentActivity
                val content: C_2 = uiState.a
                if (content is c.j_2) {
                    composerImpl.Q(1721022855)
                    T7.b_2.n(null, 0, composerImpl)
                    if (viewModel.b()) {
                        onApplyProcessing()
                    } else {
                        val dialogType = c.r_2.ADS_REWARD
                        composerImpl.Q(886809979)
                        // Rebuilt if onApplyProcessing's slot reports a change or if viewModel or
                        // activity differ, because all three are captured.
                        val invalid = ((dirty and 0x380) == 256) or (composerImpl.h(viewModel) or composerImpl.h(activity))
                        var onReward = composerImpl.G()
                        if (invalid || onReward === T0.l_2.a) {
                            onReward = Hf.d_2(viewModel, activity, onApplyProcessing, 2)
                            composerImpl.a0(onReward)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onAdReward = onReward as () -> Unit
                        composerImpl.p(false)
                        // Flags for the reward dialog. The constant dialogType gets 6 in slot 0.
                        // onCancel moves from bits 10-12 down 6 into slot 1. The second onCancel
                        // keeps bits 10-12 (0x1c00) for slot 3.
                        T7.b_2.m(
                            dialogType, onCancel, onAdReward, onCancel, null, composerImpl,
                            ((dirty shr 6) and 0x70) or 6 or (dirty and 0x1c00)
                        )
                    }
                    composerImpl.p(false)
                } else if (content is y_2) {
                    composerImpl.Q(1721559403)
                    T7.b_2.n(null, 0, composerImpl)
                    composerImpl.p(false)
                } else if (content is c.G_2) {
                    composerImpl.Q(1721643754)
                    val uiConfig = ej.d_2.d
                        ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
                    val freeUses = uiConfig.g.J()
                    // The error dialog appears only when uiState.d is above uiConfig.g.J(). Below
                    // that, this state draws nothing beyond the group.
                    if (uiState.d > freeUses) {
                        // The cast holds because this branch is entered only when uiState.a is a
                        // c.G_2.
                        val errorCode = (uiState.a as c.G_2).b
                        // Code 100 marks an internet error, which shows no dialog
                        if (errorCode == null || errorCode != 100) {
                            val dialogType = c.r_2.ERROR
                            // Shifting down 9 moves onTryAgain from bits 13-15 to slot 1 (0x70)
                            // and onExploreMore from bits 16-18 to slot 2 (0x380). onCancel stays
                            // at 0x1c00 for slot 3, and slot 0 gets 6 for the constant dialogType.
                            val shifted = dirty shr 9
                            T7.b_2.m(
                                dialogType, onTryAgain, onExploreMore, onCancel, null, composerImpl,
                                (shifted and 0x380) or ((shifted and 0x70) or 6) or (dirty and 0x1c00)
                            )
                        }
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.Q(886837464)
                    composerImpl.p(false)
                }
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = J6.a_2(uiState, viewModel, onApplyProcessing, onCancel, onTryAgain, onExploreMore, changed, 3)
            }
        }

        @JvmStatic
        fun StyleSelector(
            uiState: D_2,
            onClickStyle: (String) -> Unit,
            isFromBanner: Boolean,
            composer: m_2,
            changed: Int,
        ) {
            val composerImpl = composer as r_2
            composerImpl.S(1784759087)
            val smallSpacing = 4
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(uiState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(onClickStyle)) 32 else 16)
            }
            val dirtyAll = if ((changed and 0x180) == 0) {
                dirty or (if (composerImpl.g(isFromBanner)) 256 else 128)
            } else {
                dirty
            }
            if ((dirtyAll and 0x93) == 146 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val base = f1.m_2.a
                val backgroundColor = com.facebook.applinks.b_2.f(composerImpl, 2131100665)
                val rectangleShape = L.a
                val background = androidx.compose.foundation.a_2.b(base, backgroundColor, rectangleShape)
                val start = f6.m_2.a(16)
                val top = f6.m_2.a(24)
                // A banner host gets 9 of bottom padding instead of 24.
                val bottom = f6.m_2.a(if (isFromBanner) 9 else 24)
                val padded = androidx.compose.foundation.layout.a_2.f(background, start, top, f6.m_2.a(8), bottom)
                val rowPolicy = O_2.a(E0.k_2.a, f1.b_2.j, composerImpl, 0)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = f1.a_2.d(composerImpl, padded)
                val nodeConstructor = E1.i_2.b
                // Emit the layout node
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.d0()
                }
                T0.d_2.U(composerImpl, rowPolicy, E1.i_2.f)
                T0.d_2.U(composerImpl, localMap, E1.i_2.e)
                val setCompositeKeyHash = E1.i_2.i
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    T0.n_2.l(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                T0.d_2.U(composerImpl, materialized, E1.i_2.c)
                val noneStyle = w.b_2("", "None", "", "")
                val selectedName = uiState.e.b
                composerImpl.Q(292522615)
                val styleCallbackBits = dirtyAll and 0x70
                val styleCallbackChanged = styleCallbackBits == 32
                var onSelect = composerImpl.G()
                val empty = T0.l_2.a
                if (styleCallbackChanged || onSelect === empty) {
                    onSelect = C6.a_2(3, onClickStyle)
                    composerImpl.a0(onSelect)
                }
                @Suppress("UNCHECKED_CAST")
                val onSelectNone = onSelect as (String) -> Unit
                composerImpl.p(false)
                StyleOption(
                    noneStyle,
                    selectedName,
                    onSelectNone,
                    androidx.compose.foundation.layout.a_2.g(base, 0.0f, 0.0f, f6.m_2.a(smallSpacing), 0.0f, 11),
                    composerImpl,
                    0,
                    0
                )
                val listModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.a_2.g(base, f6.m_2.a(smallSpacing), 0.0f, 0.0f, 0.0f, 14)
                        .k(androidx.compose.foundation.layout.c_2.a),
                    t.d,
                    rectangleShape
                )
                val itemSpacing = f6.m_2.a(8)
                val arrangement = E0.h_2(itemSpacing)
                val verticalAlignment = f1.b_2.k
                composerImpl.Q(292537590)
                // The list lambda captures uiState and onClickStyle, so it is rebuilt if either
                // slot reports 4 or 32.
                val contentChanged = ((dirtyAll and 0xe) == 4) or styleCallbackChanged
                var listContent = composerImpl.G()
                if (contentChanged || listContent === empty) {
                    listContent = Ai.c_2(uiState, 10, onClickStyle)
                    composerImpl.a0(listContent)
                }
                @Suppress("UNCHECKED_CAST")
                val listContentBlock = listContent as (Any?) -> Unit
                composerImpl.p(false)
                com.facebook.applinks.b_2.b(
                    listModifier, null, null, false, arrangement, verticalAlignment, null, false, listContentBlock,
                    composerImpl, 196608, 206
                )
                composerImpl.p(true)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = B6.a_2(uiState, onClickStyle, isFromBanner, changed)
            }
        }

        @JvmStatic
        fun TopBar(
            onClickBack: () -> Unit,
            onClickApply: () -> Unit,
            modifier: p_2?,
            composer: m_2,
            changed: Int,
        ) {
            val composerImpl = composer as r_2
            composerImpl.S(1675630617)
            var dirty: Int
            if ((changed and 6) == 0) {
                // Slots 0 and 1 track the two icon resource ids, so bits 1-6 come from those
                // constants. The callbacks sit in slots 2 and 3 (0x380 and 0x1c00), and slot 4 is
                // filled by 0x6000.
                dirty = (if (composerImpl.d(2131231720)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.d(2131231719)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onClickBack)) 256 else 128)
            }
            val dirtyAll = (if ((changed and 0xc00) == 0) {
                dirty or (if (composerImpl.h(onClickApply)) 2048 else 1024)
            } else {
                dirty
            }) or 0x6000
            val resultModifier: p_2?
            if ((dirtyAll and 0x2493) == 9362 && composerImpl.x()) {
                composerImpl.L()
                resultModifier = modifier
            } else {
                val base = f1.m_2.a
                val background = androidx.compose.foundation.a_2.b(
                    base, com.facebook.applinks.b_2.f(composerImpl, 2131100665), L.a
                )
                val columnPolicy = u_2.a(E0.k_2.b, f1.b_2.m, composerImpl, 0)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = f1.a_2.d(composerImpl, background)
                val nodeConstructor = E1.i_2.b
                // Emit the outer column node
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.d0()
                }
                val setMeasurePolicy = E1.i_2.f
                T0.d_2.U(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = E1.i_2.e
                T0.d_2.U(composerImpl, localMap, setLocalMap)
                val setCompositeKeyHash = E1.i_2.i
                if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                    T0.n_2.l(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = E1.i_2.c
                T0.d_2.U(composerImpl, materialized, setModifier)
                E0.d_2.a(composerImpl, E0.d_2.e(base))
                val rowModifier = androidx.compose.foundation.layout.a_2.d(base, f6.m_2.a(16), f6.m_2.a(16))
                    .k(androidx.compose.foundation.layout.c_2.a)
                val centerVertically = f1.b_2.k
                val rowPolicy = O_2.a(E0.k_2.d, centerVertically, composerImpl, 54)
                val rowKeyHash = composerImpl.P
                val rowLocalMap = composerImpl.m()
                val rowMaterialized = f1.a_2.d(composerImpl, rowModifier)
                // Emit the inner row node
                composerImpl.U()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.d0()
                }
                T0.d_2.U(composerImpl, rowPolicy, setMeasurePolicy)
                T0.d_2.U(composerImpl, rowLocalMap, setLocalMap)
                if (composerImpl.O || composerImpl.G() != rowKeyHash) {
                    T0.n_2.l(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
                }
                T0.d_2.U(composerImpl, rowMaterialized, setModifier)
                // Back Button
                val backIcon = u1_2.m(2131231720, composerImpl, dirtyAll and 0xe)
                composerImpl.Q(1877866223)
                val backChanged = (dirtyAll and 0x380) == 256
                var onBack = composerImpl.G()
                val empty = T0.l_2.a
                if (backChanged || onBack === empty) {
                    onBack = Jg.j_2(17, onClickBack)
                    composerImpl.a0(onBack)
                }
                @Suppress("UNCHECKED_CAST")
                val onBackClick = onBack as () -> Unit
                composerImpl.p(false)
                J4.g_2.c(
                    backIcon, "back button", androidx.compose.foundation.a_2.e(base, false, null, onBackClick, 7),
                    null, null, 0.0f, null, composerImpl, 48, 120
                )
                // Shifting down 3 moves slot 1 (the apply icon id) into the 0xe position the icon
                // call expects.
                val applyIcon = u1_2.m(2131231719, composerImpl, (dirtyAll shr 3) and 0xe)
                composerImpl.Q(1877875248)
                val applyChanged = (dirtyAll and 0x1c00) == 2048
                var onApply = composerImpl.G()
                if (applyChanged || onApply === empty) {
                    onApply = Jg.j_2(18, onClickApply)
                    composerImpl.a0(onApply)
                }
                @Suppress("UNCHECKED_CAST")
                val onApplyClick = onApply as () -> Unit
                composerImpl.p(false)
                J4.g_2.c(
                    applyIcon, "apply button", androidx.compose.foundation.a_2.e(base, false, null, onApplyClick, 7),
                    null, null, 0.0f, null, composerImpl, 48, 120
                )
                // These two p(true) calls match the two U() calls above: the inner row first, then
                // the outer column.
                composerImpl.p(true)
                composerImpl.p(true)
                resultModifier = base
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = b.a_2(onClickBack, onClickApply, resultModifier, changed, 1)
            }
        }

        @JvmStatic
        fun StyleOption(
            style: w.b_2,
            styleSelected: String,
            onSelect: (String) -> Unit,
            modifier: p_2,
            composer: m_2,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as r_2
            composerImpl.S(2038123651)
            val cornerRadius = 4
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(style)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(styleSelected)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onSelect)) 256 else 128)
            }
            val modifierDefault = defaults and 8
            var resultModifier: p_2
            // Bit 3 of defaults marks that the modifier argument was omitted. The slot is then
            // filled with 0xc00 and does not affect skipping, and the body swaps in f1.m_2.a.
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
                resultModifier = modifier
            } else if ((changed and 0xc00) == 0) {
                resultModifier = modifier
                dirty = dirty or (if (composerImpl.f(modifier)) 2048 else 1024)
            } else {
                resultModifier = modifier
            }
            if ((dirty and 0x493) == 1170 && composerImpl.x()) {
                composerImpl.L()
            } else {
                val base = f1.m_2.a
                if (modifierDefault != 0) {
                    resultModifier = base
                }
                // Relies on the literal "None" that StyleSelector gives its first option. Changing
                // either side breaks the special icon and label.
                val isNone = style.b == "None"
                val empty = T0.l_2.a
                val centerHorizontally = f1.b_2.n
                val styleName = style.b
                if (isNone) {
                    // Special UI for "None"
                    composerImpl.Q(285115438)
                    composerImpl.Q(-129346720)
                    // The cached click lambda is rebuilt when style (bits 1-3 == 4) or onSelect
                    // (bits 7-9 == 256) reports a change, or when G() returns the T0.l_2.a marker.
                    val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256)
                    var onClick = composerImpl.G()
                    if (invalid || onClick === empty) {
                        onClick = c.q_2(onSelect, style, 0)
                        composerImpl.a0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClickBlock = onClick as () -> Unit
                    composerImpl.p(false)
                    val clickable = androidx.compose.foundation.a_2.e(resultModifier, false, null, onClickBlock, 7)
                    val columnPolicy = u_2.a(E0.k_2.b, centerHorizontally, composerImpl, 48)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = f1.a_2.d(composerImpl, clickable)
                    val nodeConstructor = E1.i_2.b
                    composerImpl.U()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.d0()
                    }
                    T0.d_2.U(composerImpl, columnPolicy, E1.i_2.f)
                    T0.d_2.U(composerImpl, localMap, E1.i_2.e)
                    val setCompositeKeyHash = E1.i_2.i
                    if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                        T0.n_2.l(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    T0.d_2.U(composerImpl, materialized, E1.i_2.c)
                    val noneIcon = u1_2.m(2131231723, composerImpl, 0)
                    val iconModifier = u1_2.d(
                        androidx.compose.foundation.layout.c_2.b(
                            androidx.compose.foundation.layout.c_2.h(f6.m_2.a(44)),
                            f6.m_2.a(59)
                        ),
                        I0.e.a(f6.m_2.a(cornerRadius))
                    )
                    val colorSchemeLocal = f6.n_2.b
                    val iconBackground = androidx.compose.foundation.a_2.b(
                        iconModifier, (composerImpl.k(colorSchemeLocal) as f6.l_2).i, L.a
                    )
                    val verticalPadding = f6.m_2.a(16)
                    val paddedIcon = androidx.compose.foundation.layout.a_2.d(iconBackground, f6.m_2.a(10), verticalPadding)
                    val inside = C1.i_2.b
                    J4.g_2.c(noneIcon, style.b, paddedIcon, null, inside, 0.0f, null, composerImpl, 24576, 104)
                    E0.d_2.a(composerImpl, androidx.compose.foundation.layout.c_2.b(base, f6.m_2.a(8)))
                    val label = w1_2.r(composerImpl, 2131952470)
                    val textStyle = (composerImpl.k(f6.p_2.b) as f6.o).e.b
                    val textColor: Long
                    if (styleName == styleSelected) {
                        composerImpl.Q(1215387864)
                        textColor = com.facebook.applinks.b_2.f(composerImpl, 2131100659)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Q(1215391116)
                        textColor = (composerImpl.k(colorSchemeLocal) as f6.l_2).b
                        composerImpl.p(false)
                    }
                    Q0.Q_2.b(
                        label, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composerImpl, 0, 0, 65530
                    )
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else {
                    // Normal UI for other items
                    composerImpl.Q(286344216)
                    composerImpl.Q(-129307040)
                    val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256)
                    var onClick = composerImpl.G()
                    if (invalid || onClick === empty) {
                        onClick = c.q_2(onSelect, style, 1)
                        composerImpl.a0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClickBlock = onClick as () -> Unit
                    composerImpl.p(false)
                    val clickable = androidx.compose.foundation.a_2.e(resultModifier, false, null, onClickBlock, 7)
                    val columnPolicy = u_2.a(E0.k_2.b, centerHorizontally, composerImpl, 48)
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = f1.a_2.d(composerImpl, clickable)
                    val nodeConstructor = E1.i_2.b
                    composerImpl.U()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.d0()
                    }
                    T0.d_2.U(composerImpl, columnPolicy, E1.i_2.f)
                    T0.d_2.U(composerImpl, localMap, E1.i_2.e)
                    val setCompositeKeyHash = E1.i_2.i
                    if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                        T0.n_2.l(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    T0.d_2.U(composerImpl, materialized, E1.i_2.c)
                    val placeholder = u1_2.m(2131231725, composerImpl, 0)
                    val error = u1_2.m(2131231725, composerImpl, 0)
                    val imageModifier = u1_2.d(
                        androidx.compose.foundation.layout.c_2.b(
                            androidx.compose.foundation.layout.c_2.h(f6.m_2.a(44)),
                            f6.m_2.a(59)
                        ),
                        I0.e.a(f6.m_2.a(cornerRadius))
                    )
                    val crop = C1.i_2.a
                    val center = f1.b_2.e
                    val imageLoader = z4.u_2.a(composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context)
                    val requestState = composerImpl.k(A4.t.a) as A4.b_2
                    val imageUrl = style.a
                    val request = B4.a_2(imageUrl, requestState, imageLoader)
                    B4.i_2.b
                    val transform = if (placeholder == null && error == null && error == null) {
                        A4.k_2.v
                    } else {
                        B4.f(placeholder, error, error, 0)
                    }
                    T7.b_2.a(
                        request, style.b, imageModifier, transform, null, center, crop, 1.0f, null, 1, true,
                        composerImpl, 1572864, 0
                    )
                    E0.d_2.a(composerImpl, androidx.compose.foundation.layout.c_2.b(base, f6.m_2.a(8)))
                    val textStyle = (composerImpl.k(f6.p_2.b) as f6.o).e.b
                    val textColor: Long
                    if (styleName == styleSelected) {
                        composerImpl.Q(1215426200)
                        textColor = com.facebook.applinks.b_2.f(composerImpl, 2131100659)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Q(1215429452)
                        textColor = (composerImpl.k(f6.n_2.b) as f6.l_2).b
                        composerImpl.p(false)
                    }
                    Q0.Q_2.b(
                        style.b, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        textStyle, composerImpl, 0, 0, 65530
                    )
                    composerImpl.p(true)
                    composerImpl.p(false)
                }
            }
            val scope = composerImpl.r()
            if (scope != null) {
                scope.d = Rc.a_2(style, styleSelected, onSelect, resultModifier, changed, defaults)
            }
        }

        @JvmStatic
        fun resolveIntAttr(context: Context, attr: Int, defaultValue: Int): Int {
            val value: TypedValue? = Zb.b_2.m(context, attr)
            // Only decimal integer attributes are accepted. Hex integers, references and other
            // types return defaultValue.
            return if (value != null && value.type == TypedValue.TYPE_INT_DEC) value.data else defaultValue
        }

        @JvmStatic
        fun resolveMotionEasing(
            context: Context,
            easingResourceAttr: Int,
            defaultInterpolator: Interpolator
        ): TimeInterpolator {
            val easingResolvedAttr = TypedValue()
            if (context.theme.resolveAttribute(easingResourceAttr, easingResolvedAttr, true)) {
                require(easingResolvedAttr.type == TypedValue.TYPE_STRING) {
                    "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
                }
                // When the attribute points to an @interpolator resource, resolving with
                // references also yields a string (the file path) plus a resourceId. Text that is
                // neither cubic-bezier(...) nor path(...) is therefore loaded by resourceId.
                val easingStr: String = "${easingResolvedAttr.string}"
                return if (isFunctionCall(easingStr, "cubic-bezier") || isFunctionCall(easingStr, "path")) {
                    if (isFunctionCall(easingStr, "cubic-bezier")) {
                        // Example: "cubic-bezier(0.2, 0, 0, 1)" gives four parts. The spaces are
                        // harmless because toFloat trims whitespace. A trailing comma leaves an
                        // empty last part, which dropLastWhile removes.
                        val controlPoints = easingStr
                            .substring("cubic-bezier".length + 1, easingStr.length - 1)
                            .split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        require(controlPoints.size == 4) {
                            "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${controlPoints.size}"
                        }
                        PathInterpolator(
                            parseBezierPoint(0, controlPoints),
                            parseBezierPoint(1, controlPoints),
                            parseBezierPoint(2, controlPoints),
                            parseBezierPoint(3, controlPoints)
                        )
                    } else if (isFunctionCall(easingStr, "path")) {
                        val pathString = easingStr.substring("path".length + 1, easingStr.length - 1)
                        val path = Path()
                        val parsedPath = ea.b_2.l(pathString)
                        try {
                            y2.h_2.b(parsedPath, path)
                        } catch (e: RuntimeException) {
                            throw RuntimeException("Error in parsing $pathString", e)
                        }
                        PathInterpolator(path)
                    } else {
                        throw IllegalArgumentException("Invalid motion easing type: $easingStr")
                    }
                } else {
                    AnimationUtils.loadInterpolator(context, easingResolvedAttr.resourceId)
                }
            }
            // Reached only when the theme does not define the attribute.
            return defaultInterpolator
        }

        @JvmStatic
        fun Throwable.rethrowIfFatal() {
            // Only VM errors, ThreadDeath and LinkageError are rethrown. Every other Throwable
            // returns normally for the caller to handle.
            when (this) {
                is VirtualMachineError, is ThreadDeath, is LinkageError -> throw this
            }
        }

        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwUnsupportedType(typeName: String) {
            val hint = "If you wish to display this $typeName, use androidx.compose.foundation.Image."
            throw IllegalArgumentException("Unsupported type: $typeName. $hint")
        }

        @JvmStatic
        fun readBytes(bytes: ByteArray, position: Int, registers: sJ): Int {
            val varint32: Int = readVarint32(bytes, position, registers)
            val size: Int = registers.a
            if (size < 0) {
                throw y0_2(
                    "CodedInputStream encountered an embedded string or message which " +
                        "claimed to have negative size.",
                    0
                )
            }
            // Checked against the whole array length, not a limit. An empty field stores h0_2.c
            // instead of calling h0_2.p.
            if (size <= bytes.size - varint32) {
                if (size == 0) {
                    registers.c = h0_2.c
                    return varint32
                } else {
                    registers.c = h0_2.p(bytes, varint32, size)
                    return varint32 + size
                }
            }
            throw y0_2(
                "While parsing a protocol message, the input ended unexpectedly " +
                    "in the middle of a field.  This could mean either that the " +
                    "input has been truncated or that an embedded message " +
                    "misreported its own length.",
                0
            )
        }

        @JvmStatic
        fun readFixed32(position: Int, bytes: ByteArray): Int {
            // Little-endian, same masking as readFixed64. Bytes 01 02 00 00 give 513.
            val first: Int = bytes[position].toInt() and 255
            val second: Int = bytes[position + 1].toInt() and 255
            val third: Int = bytes[position + 2].toInt() and 255
            return ((bytes[position + 3].toInt() and 255) shl 24) or first or (second shl 8) or (third shl 16)
        }

        @JvmStatic
        fun parseMessage(
            schema: P0_2,
            bytes: ByteArray,
            position: Int,
            end: Int,
            endTag: Int,
            registers: sJ,
        ): Int {
            // The new message is parsed first, then passed to schema.b, and only after that
            // exposed in registers.c.
            val message: r0_2 = schema.c()
            val newPosition: Int = parseNestedMessage(message, schema, bytes, position, end, endTag, registers)
            schema.b(message)
            registers.c = message
            return newPosition
        }

        @JvmStatic
        fun parseRepeatedMessage(
            schema: P0_2,
            tag: Int,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            list: v0_2,
            registers: sJ,
        ): Int {
            val message: r0_2 = schema.c()

            // The first element's tag was already consumed by the caller. Later elements are taken
            // only while the next tag matches.
            var parsed = parseMessageField(message, schema, bytes, position, limit, registers)
            schema.b(message)
            registers.c = message
            list.add(message)

            while (parsed < limit) {
                val nextPosition: Int = readVarint32(bytes, parsed, registers)
                if (tag != registers.a) break

                val nextMessage: r0_2 = schema.c()
                parsed = parseMessageField(nextMessage, schema, bytes, nextPosition, limit, registers)
                schema.b(nextMessage)
                registers.c = nextMessage
                list.add(nextMessage)
            }
            return parsed
        }

        @JvmStatic
        fun parsePackedVarints(
            bytes: ByteArray,
            position: Int,
            list: v0_2,
            registers: sJ,
        ): Int {
            val intList = list as s0_2
            var current = readVarint32(bytes, position, registers)
            // The first varint is the byte length of the packed run, so end is an absolute
            // position.
            val end: Int = registers.a + current
            while (current < end) {
                current = readVarint32(bytes, current, registers)
                intList.i(registers.a)
            }
            // A final varint that runs past end leaves current beyond it, which is reported as
            // truncation.
            if (current != end) {
                throw y0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.", 0)
            }
            return current
        }

        @JvmStatic
        fun readString(bytes: ByteArray, position: Int, registers: sJ): Int {
            var current: Int = readVarint32(bytes, position, registers)
            val size: Int = registers.a
            if (size < 0) {
                throw y0_2(
                    "CodedInputStream encountered an embedded string or message which " +
                        "claimed to have negative size.",
                    0
                )
            }
            // A zero-length string returns at once, without the bounds check or decoding.
            if (size == 0) {
                registers.c = ""
                return current
            }
            a1_2.a
            val length = bytes.size
            // One sign test covers three bounds. The OR is negative if current, size, or the bytes
            // left after current + size is negative. For example, length 10, current 8, size 5
            // gives -3, and that throws.
            if (((length - current - size) or (current or size)) < 0) {
                throw ArrayIndexOutOfBoundsException(
                    String.format(
                        "buffer length=%d, index=%d, size=%d", length, current, size
                    )
                )
            }
            val end = current + size
            // Sized to the byte count. Each byte yields at most one char, and a four-byte sequence
            // yields two chars, so the array can never overflow. charCount limits the final String
            // to the chars actually written.
            val chars = CharArray(size)
            var charCount = 0
            // Fast path for a leading ASCII run
            while (current < end) {
                val value = bytes[current]
                if (value < 0) break
                current++
                chars[charCount++] = value.toInt().toChar()
            }
            while (current < end) {
                val next = current + 1
                val first = bytes[current].toInt()
                if (first >= 0) {
                    chars[charCount++] = first.toChar()
                    current = next
                    while (current < end) {
                        val value = bytes[current]
                        if (value < 0) break
                        current++
                        chars[charCount++] = value.toInt().toChar()
                    }
                    continue
                }
                // Signed lead byte ranges: -64..-33 (0xC0-0xDF) start two-byte sequences, -32..-17
                // (0xE0-0xEF) three-byte, and -16..-1 four-byte. Values between -128 and -65 are
                // bare continuation bytes and land in the lower ranges, where the checks reject
                // them.
                if (first < -32) {
                    // Two-byte sequence
                    if (next >= end) {
                        throw y0_2("Protocol message had invalid UTF-8.", 0)
                    }
                    current += 2
                    val second = bytes[next]
                    // Lead bytes 0xC0 and 0xC1 (below -62) can only form overlong encodings of
                    // ASCII, so they are rejected here.
                    if (first < -62 || Y8.a_2.u(second)) {
                        throw y0_2("Protocol message had invalid UTF-8.", 0)
                    }
                    chars[charCount++] = ((second.toInt() and 63) or ((first and 31) shl 6)).toChar()
                    continue
                }
                if (first < -16) {
                    // Three-byte sequence
                    if (next >= end - 1) {
                        throw y0_2("Protocol message had invalid UTF-8.", 0)
                    }
                    val second = bytes[next]
                    val third = bytes[current + 2]
                    current += 3
                    // Besides the continuation checks, this rejects two cases. Lead 0xE0 (-32)
                    // with a second byte below 0xA0 (-96) is an overlong form. Lead 0xED (-19)
                    // with a second byte of 0xA0 or more would encode a surrogate in D800-DFFF.
                    if (Y8.a_2.u(second) ||
                        (first == -32 && second < -96) ||
                        (first == -19 && second >= -96) ||
                        Y8.a_2.u(third)
                    ) {
                        throw y0_2("Protocol message had invalid UTF-8.", 0)
                    }
                    chars[charCount++] =
                        (((second.toInt() and 63) shl 6) or ((first and 15) shl 12) or (third.toInt() and 63)).toChar()
                    continue
                }
                // Four-byte sequence, stored as a surrogate pair
                if (next >= end - 2) {
                    throw y0_2("Protocol message had invalid UTF-8.", 0)
                }
                val second = bytes[next]
                val third = bytes[current + 2]
                val fourth = bytes[current + 3]
                current += 4
                // Rejects four-byte sequences that are overlong or above U+10FFFF. first shl 28
                // keeps only the lead byte's low nibble, placed in bits 28-31. second + 112 falls
                // in -16..47 for continuation bytes. With lead 0xF0 (nibble 0), a second byte
                // below 0x90 gives a negative sum, and shr 30 gives -1. With lead 0xF4
                // (0x40000000), a second byte of 0x90 or more pushes the sum to 0x40000000 or
                // above, and shr 30 gives 1. Leads 0xF1-0xF3 always give 0. Leads 0xF5 and up
                // start at 0x50000000 or above, so they are always rejected.
                if (Y8.a_2.u(second) ||
                    ((second.toInt() + 112 + (first shl 28)) shr 30) != 0 ||
                    Y8.a_2.u(third) ||
                    Y8.a_2.u(fourth)
                ) {
                    throw y0_2("Protocol message had invalid UTF-8.", 0)
                }
                val cp = ((second.toInt() and 63) shl 12) or ((first and 7) shl 18) or
                    ((third.toInt() and 63) shl 6) or (fourth.toInt() and 63)
                // High surrogate: (cp ushr 10) + 55232 (0xD7C0) equals 0xD800 + ((cp - 0x10000)
                // ushr 10). For U+1F600: 0x7D + 0xD7C0 = 0xD83D, and the low half is 0x200 + 56320
                // (0xDC00) = 0xDE00.
                chars[charCount] = ((cp ushr 10) + 55232).toChar()
                chars[charCount + 1] = ((cp and 1023) + 56320).toChar()
                charCount += 2
            }
            registers.c = String(chars, 0, charCount)
            return end
        }

        @JvmStatic
        fun parseUnknownField(
            tag: Int,
            bytes: ByteArray,
            position: Int,
            limit: Int,
            unknownFields: T0_2,
            registers: sJ,
        ): Int {
            // The field number is tag ushr 3, and field number 0 is never valid.
            if ((tag ushr 3) == 0) {
                throw y0_2("Protocol message contained an invalid tag (zero).", 0)
            }
            // Wire types: 0 is varint, 1 is fixed64, 2 is length-delimited, 3 is group start, 5 is
            // fixed32. Type 4 (group end) and types 6-7 reach the throw.
            val bits = tag and 7
            if (bits != 0) {
                if (bits != 1) {
                    if (bits != 2) {
                        if (bits != 3) {
                            if (bits != 5) {
                                throw y0_2("Protocol message contained an invalid tag (zero).", 0)
                            }
                            unknownFields.c(tag, readFixed32(position, bytes))
                            return position + 4
                        }

                        // Group: parse nested fields until the matching end tag
                        val endTag: Int = (tag and 7.inv()) or 4
                        // The end tag keeps the field number with wire type 4. Example: tag 0x0B
                        // (field 1, start group) expects 0x0C.
                        val groupFields: T0_2 = T0_2.b()
                        if (++registers.d >= 100) {
                            throw y0_2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.", 0)
                        }
                        var current = position
                        var innerTag = 0

                        // Inner fields are collected into groupFields by recursion until the
                        // matching end tag. Running out of input without it fails below.
                        while (current < limit) {
                            current = readVarint32(bytes, current, registers)
                            innerTag = registers.a
                            if (innerTag == endTag) break
                            current = parseUnknownField(innerTag, bytes, current, limit, groupFields, registers)
                        }

                        registers.d--
                        if (current > limit || innerTag != endTag) {
                            throw y0_2("Failed to parse the message.", 0)
                        }
                        unknownFields.c(tag, groupFields)
                        return current
                    }
                    val varint32: Int = readVarint32(bytes, position, registers)
                    val size: Int = registers.a
                    if (size < 0) {
                        throw y0_2("CodedInputStream encountered an embedded string or message which claimed to have negative size.", 0)
                    }
                    if (size > bytes.size - varint32) {
                        throw y0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.", 0)
                    }
                    if (size == 0) {
                        unknownFields.c(tag, h0_2.c)
                    } else {
                        unknownFields.c(tag, h0_2.p(bytes, varint32, size))
                    }
                    return varint32 + size
                }

                // fixed64 always occupies exactly 8 bytes after the tag.
                unknownFields.c(tag, readFixed64(position, bytes))
                return position + 8
            } else {
                // Varints are read as 64-bit here because the field's type is unknown and must not
                // be truncated.
                val varint64: Int = readVarint64(bytes, position, registers)
                unknownFields.c(tag, registers.b)
                return varint64
            }
        }
    }
}
