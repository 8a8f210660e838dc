/*
 * Builds the image-edit screen and its style picker by driving the Compose Composer directly, next
 * to a few View, ViewModel and animation-easing helpers. The base class reads and writes a View's
 * alpha, preferring transitionAlpha. It also sets visibility by writing View's private flag field
 * through reflection, and caches what it learns in shared companion fields. EditScreen emits a
 * full-size Box holding a Scaffold (TopBar, style bar, edited image) and then ProcessingContent,
 * which adds loading or dialog UI chosen by uiState.processState. StyleSelector places a synthetic
 * "None" option before a LazyRow of uiState.data, each drawn by StyleOption. Every composable
 * packs per-argument change bits into an int, skips its body when all slots report unchanged, and
 * re-registers itself through updateScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeApi::class, ExperimentalComposeUiApi::class)

package app.util

import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.ui.ExperimentalComposeUiApi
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
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel as p0_2
import app.beautify.GenerateStatus
import app.beautify.SeldaRoState
import app.beautify.ErrorProcessState
import app.beautify.ReloadState
import app.beautify.ResetState
import app.beautify.BeautifyTemplateViewModel
import app.model.TemplateStyle
import app.sdk.RewardProvider
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.core.graphics.PathParser
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.compose.asPainter
import com.google.android.material.resources.MaterialAttributes
import kotlinx.coroutines.CoroutineScope
import theme.Dimensions
import theme.ThemeLocals
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import ads.banner.NativeAdController

/**
 * Holds no state of its own: the fallback flags its open methods use live in the companion object,
 * so a fallback learned through one instance applies to every instance in the process.
 */
abstract class MiscUtils {

    /**
     * Reads transitionAlpha while alphaSupported is true. The first NoSuchMethodError on any view
     * clears the shared flag, and from then on every call on every instance reads plain view.alpha
     * without trying again.
     */
    open fun getViewAlpha(view: View): Float {
        if (alphaSupported) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                // Never set back to true, so a single failure decides the path for the rest of the
                // process.
                alphaSupported = false
            }
        }
        return view.alpha
    }

    /**
     * Mirrors getViewAlpha: writes transitionAlpha until a NoSuchMethodError clears the shared
     * flag, then writes view.alpha.
     */
    open fun setViewAlpha(view: View, alpha: Float) {
        if (alphaSupported) {
            try {
                view.transitionAlpha = alpha
                // Returning here keeps view.alpha untouched when transitionAlpha took the value;
                // only the fallback path reaches the line below.
                return
            } catch (e: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        view.alpha = alpha
    }

    /**
     * Writes the visibility value straight into View's private mViewFlags field rather than
     * calling setVisibility, so none of setVisibility's own work runs. The field is looked up once
     * per process. When it cannot be found, this method does nothing on that call and on every
     * later one.
     */
    open fun setViewVisibility(view: View, visibility: Int) {
        // viewFlagsFetched becomes true even when the lookup throws, so a missing field is
        // searched for only once and later calls reach the null check below at once.
        if (!viewFlagsFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFetched = true
        }
        // A null field means the earlier lookup failed; the call then returns without changing the
        // view.
        val field = viewFlagsField ?: return

        // The inverted mask 0xC clears only bits 2 and 3 of the current flags before visibility is
        // ORed in. Example: flags 0x0D with visibility 0x4 gives 0x0D and not 0xC = 0x01, then
        // 0x01 or 0x4 = 0x05. The visibility argument itself is not masked, so any bits it carries
        // outside 0xC are ORed in too. An IllegalAccessException leaves the flags as they were.
        try {
            // Replace only the visibility bits of the view flags
            field.setInt(view, visibility or (field.getInt(view) and 0xC.inv()))
        } catch (e: IllegalAccessException) {}
    }

    companion object {

        /**
         * Starts true and is cleared by getViewAlpha or setViewAlpha on the first
         * NoSuchMethodError.
         */
        @JvmField
        var alphaSupported: Boolean = true

        /**
         * Filled by the first setViewVisibility call when mViewFlags exists; stays null when the
         * lookup failed.
         */
        @JvmField
        var viewFlagsField: Field? = null

        /**
         * Marks that the mViewFlags lookup has been tried, whether or not it succeeded.
         */
        @JvmField
        var viewFlagsFetched: Boolean = false

        @JvmField
        var defaultLevel = 2

        /**
         * Coil's own painter for the image: a bitmap, a drawable or any other image.
         */
        @JvmStatic
        fun coil3.Image.toPainter(context: Context, filterQuality: Int): Painter =
            asPainter(context, FilterQuality(filterQuality))

        /**
         * Builds a ViewModel from a public no-argument constructor found by reflection. A missing
         * constructor, a non-public one, and an InstantiationException or IllegalAccessException
         * all become a RuntimeException naming the class. An exception thrown inside the
         * constructor body is not among the caught types, so it reaches the caller as the
         * InvocationTargetException that newInstance raises.
         */
        @JvmStatic
        fun createViewModel(modelClass: Class<*>): p0_2 {
            val constructor: Constructor<*>
            try {
                constructor = modelClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            // getDeclaredConstructor also finds private and protected constructors; they are
            // rejected here rather than made accessible.
            if (!java.lang.reflect.Modifier.isPublic(constructor.modifiers)) {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
            val instance: Any?
            try {
                instance = constructor.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            // A checked cast: a class whose instances are not ViewModel subclasses fails here with
            // ClassCastException after the object was already constructed.
            return instance as p0_2
        }

        /**
         * Parses one of the four cubic-bezier values and requires 0 <= value <= 1, bounds
         * included. Example: "0.2" gives 0.2f, while "1.5" throws IllegalArgumentException.
         * Non-numeric text throws NumberFormatException from toFloat, and surrounding spaces such
         * as " 0.2" are accepted because the JVM float parser trims them.
         */
        @JvmStatic
        fun parseBezierPoint(index: Int, controlPoints: Array<String>): Float {
            val point = controlPoints[index].toFloat()
            if (point < 0.0f || point > 1.0f) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: $point"
                )
            }
            return point
        }

        /**
         * Returns the value stored for key, or null when the configuration has no entry for it, by
         * giving getOrElseNullable a default block that yields null.
         */
        @JvmStatic
        fun SemanticsConfiguration.getOrNull(key: SemanticsPropertyKey<*>): Any? = getOrElseNullable(key) { null }

        /**
         * Checks only the outer shape "name(...)". Example: "cubic-bezier(0.2, 0, 0, 1)" matches
         * for "cubic-bezier", but "path" with no parentheses, or "path(M0,0" with no closing one,
         * does not. The text between the parentheses is not inspected here.
         */
        @JvmStatic
        fun isFunctionCall(easingStr: String, functionName: String): Boolean =
            easingStr.startsWith("$functionName(") && easingStr.endsWith(")")

        /**
         * Composes the whole edit screen. A Box fills the screen and holds a Scaffold with the top
         * bar, style bar and image. After the Scaffold comes ProcessingContent, which adds loading
         * or dialog UI over it. Change tracking spans two ints: changed/dirty for the first ten
         * parameters and changed1/dirty1 for the rest. A remembered tooltip flag is shared between
         * the launched effect and the image content.
         */
        @JvmStatic
        fun EditScreen(
            uiState: SeldaRoState,
            selectedBitmap: Bitmap?,
            generatedBitmap: Bitmap?,
            viewModel: BeautifyTemplateViewModel,
            styleListState: NativeAdController?,
            onClickBack: () -> Unit,
            onClickApply: () -> Unit,
            onApplyProcessing: () -> Unit,
            onCancel: () -> Unit,
            onTryAgain: () -> Unit,
            onExploreMore: () -> Unit,
            onReportClick: () -> Unit,
            onClickStyle: (String) -> Unit,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
            changed1: Int,
        ) {
            // The body calls ComposerImpl-only members, so any Composer that is not a ComposerImpl
            // fails this cast with ClassCastException.
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(2080871140)
            var dirty: Int
            // Each parameter owns a 3-bit slot starting at bit 1 (uiState bits 1-3, selectedBitmap
            // bits 4-6, and so on), and bit 0 is kept for the force flag. When the caller already
            // filled a slot, the composer is not asked. Otherwise the slot gets 4 if the argument
            // changed and 2 if not. uiState is compared with changed (equality), while the other
            // arguments use changedInstance (identity).
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(uiState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(selectedBitmap)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(generatedBitmap)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(viewModel)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(styleListState)) 16384 else 8192)
            }
            // Slot values keep shifting by three bits: onClickBack sits in bits 16-18, so 131072
            // is 4 << 15 and 65536 is 2 << 15.
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClickBack)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClickApply)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onApplyProcessing)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onCancel)) 67108864 else 33554432)
            }
            // onTryAgain fills bits 28-30, the last slot that fits in an int; the remaining
            // parameters restart at bit 1 of the second word.
            val dirtyAll = if ((0x30000000 and changed) == 0) {
                dirty or (if (composerImpl.changedInstance(onTryAgain)) 536870912 else 268435456)
            } else {
                dirty
            }
            var dirty1: Int
            // onExploreMore, onReportClick and onClickStyle take slots 0, 1 and 2 of the second
            // word, with the same 4/2 values as the first word.
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composerImpl.changedInstance(onExploreMore)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(onReportClick)) 32 else 16)
            }
            // Setting 0xc00 fills slot 3 of the second word, the modifier's slot, with a fixed
            // value whose low bit is set, so the modifier never prevents skipping.
            val dirtyAll1 = (if ((changed1 and 0x180) == 0) {
                dirty1 or (if (composerImpl.changedInstance(onClickStyle)) 256 else 128)
            } else {
                dirty1
            }) or 0xc00
            val resultModifier: Modifier?
            if ((dirtyAll and 0x12492493) == 306783378 && (dirtyAll1 and 0x493) == 1170 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                // On a skip the caller's modifier is kept so the restart lambda replays with it.
                resultModifier = modifier
            } else {
                resultModifier = Modifier
                // The tooltip flag is created once, on the first composition where the slot is
                // empty, and the same MutableState is returned on later recompositions. Both the
                // effect and EditImage receive this instance, so a write from one is seen by the
                // other.
                composerImpl.startReplaceGroup(-1763035779)
                var toolTipState = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (toolTipState === empty) {
                    toolTipState = mutableStateOf(false)
                    composerImpl.updateRememberedValue(toolTipState)
                }
                val toolTipBound = toolTipState as MutableState<Boolean>
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1763033592)
                // The effect block is rebuilt only on first composition or when a different
                // viewModel instance arrives; otherwise the remembered block is reused.
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var effect = composerImpl.rememberedValue()
                if (viewModelChanged || effect === empty) {
                    effect = reportToolTipEffect(viewModel, toolTipBound)
                    composerImpl.updateRememberedValue(effect)
                }
                @Suppress("UNCHECKED_CAST")
                val effectBlock = effect as suspend CoroutineScope.() -> Unit
                composerImpl.endReplaceGroup()
                emit(composerImpl) { LaunchedEffect(Unit, effectBlock) }
                val fillMaxSize = Modifier.fillMaxSize()
                // Box policy with top-start alignment; false means incoming minimum constraints
                // are not forced onto the children.
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composerImpl.materialize(fillMaxSize)
                val nodeConstructor = ComposeUiNode.Constructor
                // Emit the layout node
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The compound key hash is applied only when the node is new or the remembered
                // hash differs, so an unchanged hash is not written to the node on every
                // recomposition.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                emit(composerImpl) { Scaffold(
                    fillMaxSize,
                    { TopBar(onClickBack, onClickApply, null, currentComposer, 0) },
                    { StyleBar(uiState, onClickStyle, styleListState) },
                    content = { EditImage(it, generatedBitmap, uiState, selectedBitmap, onReportClick, toolTipBound) },
                ) }
                // The bits for ProcessingContent are repacked from EditScreen's slots into its
                // own. uiState stays in bits 1-3 (0xe). viewModel moves from bits 10-12 down by 6
                // to bits 4-6 (0x70). onApplyProcessing, onCancel and onTryAgain move down by 15
                // from bits 22-24, 25-27 and 28-30 to bits 7-9, 10-12 and 13-15. onExploreMore
                // moves from bits 1-3 of the second word up by 15 to bits 16-18 (0x70000).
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
                // Closes the Box node opened above. ProcessingContent's output is therefore a
                // child of the Box emitted after the Scaffold, so it is drawn over it.
                composerImpl.endNode()
            }
            // endRestartGroup returns a scope only when the body read state that can invalidate
            // it. The lambda registered here replays EditScreen with the same arguments and bit 0
            // set in the first flags word.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> EditScreen(
                    uiState, selectedBitmap, generatedBitmap, viewModel, styleListState, onClickBack, onClickApply,
                    onApplyProcessing, onCancel, onTryAgain, onExploreMore, onReportClick, onClickStyle, resultModifier,
                    c, updateChangedFlags(changed or 1), updateChangedFlags(changed1)
                ) }
            }
        }

        /**
         * Chooses extra UI from uiState.processState. ReloadState shows loading and then either
         * calls onApplyProcessing or shows a reward dialog, depending on
         * viewModel.canGenerateTemplate(). ResetState shows loading only. ErrorProcessState may
         * show an error dialog. Any other state emits nothing. Its six arguments use slots 0-5 of
         * one flags word.
         */
        @JvmStatic
        fun ProcessingContent(
            uiState: SeldaRoState,
            viewModel: BeautifyTemplateViewModel,
            onApplyProcessing: () -> Unit,
            onCancel: () -> Unit,
            onTryAgain: () -> Unit,
            onExploreMore: () -> Unit,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-243095820)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(uiState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(viewModel)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onApplyProcessing)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onCancel)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onTryAgain)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onExploreMore)) 131072 else 65536)
            }
            // Six slots: mask 0x12493 keeps bit 0 and each slot's low bit. All unchanged gives 2 +
            // 16 + 128 + 1024 + 8192 + 65536 = 0x12492 = 74898, which allows the skip.
            if ((0x12493 and dirty) == 74898 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // The Context from LocalContext must be a ComponentActivity; any other Context
                // makes this cast throw.
                val activity = composerImpl.consume(LocalContext) as ComponentActivity
                val content: GenerateStatus = uiState.processState
                if (content is ReloadState) {
                    // Each state branch opens a replace group with its own key, so switching state
                    // replaces the previous branch's content instead of reusing its slots.
                    composerImpl.startReplaceGroup(1721022855)
                    emit(composerImpl) { LoadingContent() }
                    // onApplyProcessing is called directly in the body, so it runs on every
                    // composition of this branch while generation is allowed, not once per state
                    // change.
                    if (viewModel.canGenerateTemplate()) {
                        onApplyProcessing()
                    } else {
                        val dialogType = DialogType.ADS_REWARD
                        composerImpl.startReplaceGroup(886809979)
                        // The reward callback is rebuilt when the onApplyProcessing slot (bits
                        // 7-9) holds 4, shifted to 256, or when the viewModel or activity instance
                        // changed. Otherwise the remembered callback, holding its earlier
                        // captures, is reused.
                        val invalid = ((dirty and 0x380) == 256) or (composerImpl.changedInstance(viewModel) or composerImpl.changedInstance(activity))
                        var onReward = composerImpl.rememberedValue()
                        if (invalid || onReward === Composer.Empty) {
                            onReward = rewardThenApply(viewModel, activity, onApplyProcessing)
                            composerImpl.updateRememberedValue(onReward)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onAdReward = onReward as () -> Unit
                        composerImpl.endReplaceGroup()
                        emit(composerImpl) { ProcessDialog(dialogType, onCancel, onAdReward, onCancel) }
                    }
                    composerImpl.endReplaceGroup()
                } else if (content is ResetState) {
                    composerImpl.startReplaceGroup(1721559403)
                    emit(composerImpl) { LoadingContent() }
                    composerImpl.endReplaceGroup()
                } else if (content is ErrorProcessState) {
                    composerImpl.startReplaceGroup(1721643754)
                    // RewardProvider.uiConfig has to be set before an ErrorProcessState reaches
                    // this code. If it is null, composition throws IllegalStateException here.
                    val uiConfig = RewardProvider.uiConfig
                        ?: throw IllegalStateException("uiConfig not initialized. Call init(context, moduleApi) first.")
                    val freeUses = uiConfig.commonConfig.getSubFeatureCount()
                    // The error dialog needs strictly more failures than the configured count.
                    // Example: with a count of 2, numGenFail 2 shows nothing and numGenFail 3 can
                    // show the dialog.
                    if (uiState.numGenFail > freeUses) {
                        // processState is read again and cast; this is the same value that was
                        // just checked as ErrorProcessState above.
                        val errorCode = (uiState.processState as ErrorProcessState).errorCode
                        // Code 100 marks an internet error, which shows no dialog
                        if (errorCode == null || errorCode != 100) {
                            val dialogType = DialogType.ERROR
                            val shifted = dirty shr 9
                            emit(composerImpl) { ProcessDialog(dialogType, onTryAgain, onExploreMore, onCancel) }
                        }
                    }
                    composerImpl.endReplaceGroup()
                } else {
                    // The fallback state still opens and closes an empty group, so group structure
                    // stays consistent when the state later changes.
                    composerImpl.startReplaceGroup(886837464)
                    composerImpl.endReplaceGroup()
                }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // Replays with the same six arguments and bit 0 set in the flags when the scope is
                // invalidated.
                scope.updateScope { c, _ -> ProcessingContent(uiState, viewModel, onApplyProcessing, onCancel, onTryAgain, onExploreMore, c, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Lays out a padded Row: a fixed "None" option first, then a horizontally scrolling
         * LazyRow with one StyleOption per entry of uiState.data. The option whose name equals the
         * current style's name is highlighted. Three slots cover uiState, onClickStyle and
         * isFromBanner.
         */
        @JvmStatic
        fun StyleSelector(
            uiState: SeldaRoState,
            onClickStyle: (String) -> Unit,
            isFromBanner: Boolean,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1784759087)
            // Used as dp on both sides of the gap between the None option (end padding) and the
            // list (start padding), giving 8 dp between them.
            val smallSpacing = 4
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(uiState)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClickStyle)) 32 else 16)
            }
            // isFromBanner is a Boolean, so it is compared by value with changed.
            val dirtyAll = if ((changed and 0x180) == 0) {
                dirty or (if (composerImpl.changed(isFromBanner)) 256 else 128)
            } else {
                dirty
            }
            // Example: unchanged uiState, callback and flag give 2 + 16 + 128 = 146, and 146 and
            // 0x93 = 146, so the body is skipped while the composer is skipping. If uiState
            // changed, slot 0 holds 4 instead: 4 + 16 + 128 = 148, 148 and 0x93 = 144, and the
            // body runs.
            if ((dirtyAll and 0x93) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val base = Modifier
                val backgroundColor = colorRes(composerImpl, 2131100665)
                val rectangleShape = RectangleShape
                val background = base.background(backgroundColor, rectangleShape)
                val start = Dimensions.dp(16)
                val top = Dimensions.dp(24)
                // Only the bottom padding depends on isFromBanner: 9 dp when true, 24 dp
                // otherwise.
                val bottom = Dimensions.dp(if (isFromBanner) 9 else 24)
                val padded = background.padding(start, top, Dimensions.dp(8), bottom)
                val rowPolicy = RowMeasurePolicy(Arrangement.Start, Alignment.Top)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composerImpl.materialize(padded)
                val nodeConstructor = ComposeUiNode.Constructor
                // Emit the layout node
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                // A TemplateStyle built here whose name is "None". StyleOption takes its
                // icon-and-label branch for any style with that name, including a real entry in
                // uiState.data named "None".
                val noneStyle = TemplateStyle("", "None", "", "")
                // With no current style the selected name is empty, so the None option (name
                // "None") and every named style are drawn unhighlighted.
                val selectedName = uiState.currentStyleModel?.name ?: ""
                composerImpl.startReplaceGroup(292522615)
                val styleCallbackBits = dirtyAll and 0x70
                // Slot 1 equal to 32 means the composer reported a new onClickStyle instance (4 <<
                // 3).
                val styleCallbackChanged = styleCallbackBits == 32
                var onSelect = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (styleCallbackChanged || onSelect === empty) {
                    // StyleOption hands the tapped TemplateStyle itself, which the screen's callback reads
                    onSelect = { style: Any? -> (onClickStyle as (Any?) -> Unit)(style) }
                    composerImpl.updateRememberedValue(onSelect)
                }
                @Suppress("UNCHECKED_CAST")
                val onSelectNone = onSelect as (String) -> Unit
                composerImpl.endReplaceGroup()
                StyleOption(
                    noneStyle,
                    selectedName,
                    onSelectNone,
                    base.padding(end = Dimensions.dp(smallSpacing)),
                    composerImpl,
                    0,
                    0
                )
                val listModifier = base.padding(start = Dimensions.dp(smallSpacing))
                        .then(Modifier.fillMaxWidth()).background(Color.Transparent, rectangleShape)
                val itemSpacing = Dimensions.dp(8)
                val arrangement = Arrangement.spacedBy(itemSpacing)
                val verticalAlignment = Alignment.CenterVertically
                composerImpl.startReplaceGroup(292537590)
                // The LazyRow content lambda captures uiState and selectedName when it is built.
                // It is rebuilt only when the uiState slot reports a change (4) or the callback
                // changed; otherwise the earlier lambda and its captures are reused.
                val contentChanged = ((dirtyAll and 0xe) == 4) or styleCallbackChanged
                var listContent = composerImpl.rememberedValue()
                if (contentChanged || listContent === empty) {
                    // Items in the list get onClickStyle directly, while the None option above
                    // gets the remembered wrapper.
                    listContent = { list: LazyListScope -> list.items(uiState.data) { StyleOption(it, selectedName, onClickStyle, Modifier, currentComposer, 0, 0) } }
                    composerImpl.updateRememberedValue(listContent)
                }
                @Suppress("UNCHECKED_CAST")
                val listContentBlock = listContent as LazyListScope.() -> Unit
                composerImpl.endReplaceGroup()
                emit(composerImpl) {
                    LazyRow(listModifier, horizontalArrangement = arrangement, verticalAlignment = verticalAlignment, content = listContentBlock)
                }
                // Closes the Row node opened for this selector.
                composerImpl.endNode()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // Replays with the same arguments and bit 0 set when the scope is invalidated.
                scope.updateScope { c, _ -> StyleSelector(uiState, onClickStyle, isFromBanner, c, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Emits a Column with a status-bar spacer and a Row that places a back icon and an apply
         * icon at opposite ends. Each icon gets a remembered click lambda. The modifier argument
         * is not used in the body; the replay always passes Modifier.
         */
        @JvmStatic
        fun TopBar(
            onClickBack: () -> Unit,
            onClickApply: () -> Unit,
            modifier: Modifier?,
            composer: Composer,
            changed: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1675630617)
            var dirty: Int
            // Slots 0 and 1 track the two constant ids that painterRes loads further down. Being
            // constants, they report unchanged after the first composition.
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(2131231720)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(2131231719)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClickBack)) 256 else 128)
            }
            // 0x6000 fills slot 4 (bits 13-15), the modifier's slot, with a fixed value whose low
            // bit is set, so it never blocks skipping.
            val dirtyAll = (if ((changed and 0xc00) == 0) {
                dirty or (if (composerImpl.changedInstance(onClickApply)) 2048 else 1024)
            } else {
                dirty
            }) or 0x6000
            val resultModifier: Modifier?
            if ((dirtyAll and 0x2493) == 9362 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                resultModifier = modifier
            } else {
                val base = Modifier
                val background = base.background(
                    colorRes(composerImpl, 2131100665), RectangleShape
                )
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composerImpl.materialize(background)
                val nodeConstructor = ComposeUiNode.Constructor
                // Emit the outer column node
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composerImpl).set(materialized, setModifier)
                // A Spacer with status-bar padding takes the height of the status bar, so the Row
                // starts below it.
                emit(composerImpl) { Spacer(base.statusBarsPadding()) }
                val rowModifier = base.padding(Dimensions.dp(16), Dimensions.dp(16))
                    .then(Modifier.fillMaxWidth())
                val centerVertically = Alignment.CenterVertically
                val rowPolicy = RowMeasurePolicy(Arrangement.SpaceBetween, centerVertically)
                val rowKeyHash = composerImpl.compoundKeyHash
                val rowLocalMap = composerImpl.currentCompositionLocalMap
                val rowMaterialized = composerImpl.materialize(rowModifier)
                // Emit the inner row node
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeConstructor)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(rowLocalMap, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
                    composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)
                // Back Button
                val backIcon = painterRes(composerImpl, 2131231720)
                composerImpl.startReplaceGroup(1877866223)
                // The back lambda is rebuilt when the onClickBack slot (bits 7-9) holds 4, shifted
                // to 256; otherwise the remembered lambda is reused.
                val backChanged = (dirtyAll and 0x380) == 256
                var onBack = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (backChanged || onBack === empty) {
                    onBack = { onClickBack() }
                    composerImpl.updateRememberedValue(onBack)
                }
                @Suppress("UNCHECKED_CAST")
                val onBackClick = onBack as () -> Unit
                composerImpl.endReplaceGroup()
                emit(composerImpl) {
                    Image(backIcon, "back button", base.clickable(onClick = onBackClick))
                }
                val applyIcon = painterRes(composerImpl, 2131231719)
                composerImpl.startReplaceGroup(1877875248)
                // The same test for onClickApply, whose slot (bits 10-12) reads 2048 when changed.
                val applyChanged = (dirtyAll and 0x1c00) == 2048
                var onApply = composerImpl.rememberedValue()
                if (applyChanged || onApply === empty) {
                    onApply = { onClickApply() }
                    composerImpl.updateRememberedValue(onApply)
                }
                @Suppress("UNCHECKED_CAST")
                val onApplyClick = onApply as () -> Unit
                composerImpl.endReplaceGroup()
                emit(composerImpl) {
                    Image(applyIcon, "apply button", base.clickable(onClick = onApplyClick))
                }
                // The first endNode closes the inner Row and the second closes the outer Column,
                // in reverse order of their startReusableNode calls.
                composerImpl.endNode()
                composerImpl.endNode()
                // The Modifier companion is stored so the replay passes a plain Modifier.
                resultModifier = base
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> TopBar(onClickBack, onClickApply, resultModifier, c, updateChangedFlags(changed or 1)) }
            }
        }

        /**
         * Draws one style tile: a clickable Column holding an image, an 8 dp spacer and a label. A
         * style named "None" shows a local icon on a surfaceVariant background with a label from
         * stringRes. Any other style loads its thumbnail through Coil and labels itself with its
         * own name. The label takes a highlight color when the style's name equals styleSelected.
         */
        @JvmStatic
        fun StyleOption(
            style: TemplateStyle,
            styleSelected: String,
            onSelect: (String) -> Unit,
            modifier: Modifier,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(2038123651)
            // Corner radius in dp for the clipped image in both branches.
            val cornerRadius = 4
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.changed(style)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(styleSelected)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onSelect)) 256 else 128)
            }
            val modifierDefault = defaults and 8
            var resultModifier: Modifier
            // Bit 3 of defaults marks that the modifier argument was omitted. The slot is then
            // filled with 0xc00 and does not affect skipping, and the body swaps in Modifier.
            if (modifierDefault != 0) {
                dirty = dirty or 0xc00
                resultModifier = modifier
            } else if ((changed and 0xc00) == 0) {
                resultModifier = modifier
                dirty = dirty or (if (composerImpl.changed(modifier)) 2048 else 1024)
            } else {
                resultModifier = modifier
            }
            // Four slots: unchanged style, selected name and callback give 2 + 16 + 128 = 146. The
            // modifier slot adds either 1024 (composer-written unchanged) or the 0xc00 default
            // marker; both have bit 10 set, so masking with 0x493 yields 1170 and the tile skips.
            if ((dirty and 0x493) == 1170 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val base = Modifier
                // When the modifier was omitted, the value passed in is ignored and Modifier is
                // used, both for this body and for the replay.
                if (modifierDefault != 0) {
                    resultModifier = base
                }
                // The branch is chosen by name alone, so only a TemplateStyle named exactly "None"
                // gets the icon layout.
                val isNone = style.name == "None"
                val empty = Composer.Empty
                val centerHorizontally = Alignment.CenterHorizontally
                val styleName = style.name
                if (isNone) {
                    // Special UI for "None"
                    composerImpl.startReplaceGroup(285115438)
                    composerImpl.startReplaceGroup(-129346720)
                    // The cached click lambda is rebuilt when style (bits 1-3 == 4) or onSelect
                    // (bits 7-9 == 256) reports a change, or when G() returns the Composer.Empty marker.
                    val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256)
                    var onClick = composerImpl.rememberedValue()
                    if (invalid || onClick === empty) {
                        // The callback is cast to accept Any? and receives the TemplateStyle
                        // itself, not its name, despite the declared (String) -> Unit type.
                        onClick = { (onSelect as (Any?) -> Unit)(style) }
                        composerImpl.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClickBlock = onClick as () -> Unit
                    composerImpl.endReplaceGroup()
                    val clickable = resultModifier.clickable(onClick = onClickBlock)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(clickable)
                    val nodeConstructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    val noneIcon = painterRes(composerImpl, 2131231723)
                    val iconModifier = Modifier.width(Dimensions.dp(44)).height(Dimensions.dp(59))
                        .clip(RoundedCornerShape(Dimensions.dp(cornerRadius)))
                    val colorScheme = composed(composerImpl) { MaterialTheme.colorScheme }
                    val iconBackground = iconModifier.background(colorScheme.surfaceVariant, RectangleShape)
                    val verticalPadding = Dimensions.dp(16)
                    val paddedIcon = iconBackground.padding(Dimensions.dp(10), verticalPadding)
                    val inside = ContentScale.Inside
                    emit(composerImpl) { Image(noneIcon, style.name, paddedIcon, contentScale = inside) }
                    emit(composerImpl) { Spacer(base.height(Dimensions.dp(8))) }
                    // The None tile's label comes from a string resource rather than style.name.
                    val label = stringRes(composerImpl, 2131952470)
                    val textStyle = composerImpl.consume(ThemeLocals.LocalTypography).caption.medium
                    val textColor: Color
                    // Highlighting compares names, so two styles with the same name are
                    // highlighted together.
                    if (styleName == styleSelected) {
                        composerImpl.startReplaceGroup(1215387864)
                        textColor = colorRes(composerImpl, 2131100659)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(1215391116)
                        textColor = colorScheme.onSurface
                        composerImpl.endReplaceGroup()
                    }
                    emit(composerImpl) { Text(label, color = textColor, style = textStyle) }
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                } else {
                    // Normal UI for other items
                    composerImpl.startReplaceGroup(286344216)
                    composerImpl.startReplaceGroup(-129307040)
                    val invalid = ((dirty and 0xe) == 4) or ((dirty and 0x380) == 256)
                    var onClick = composerImpl.rememberedValue()
                    if (invalid || onClick === empty) {
                        // As in the None branch, the whole TemplateStyle is passed to the
                        // callback.
                        onClick = { (onSelect as (Any?) -> Unit)(style) }
                        composerImpl.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClickBlock = onClick as () -> Unit
                    composerImpl.endReplaceGroup()
                    val clickable = resultModifier.clickable(onClick = onClickBlock)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(clickable)
                    val nodeConstructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeConstructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    // Both painters come from the same resource id, and the error painter is also
                    // passed as the fallback, so placeholder, error and fallback all show the same
                    // image.
                    val placeholder = painterRes(composerImpl, 2131231725)
                    val error = painterRes(composerImpl, 2131231725)
                    val imageModifier = Modifier.width(Dimensions.dp(44)).height(Dimensions.dp(59))
                        .clip(RoundedCornerShape(Dimensions.dp(cornerRadius)))
                    val crop = ContentScale.Crop
                    val center = Alignment.Center
                    // The process-wide Coil loader is taken from the current LocalContext.
                    val imageLoader = SingletonImageLoader.get(composerImpl.consume(LocalContext) as Context)
                    // The thumbnail value is handed to AsyncImage as its model without any check
                    // here.
                    val imageUrl = style.thumbnail
                    emit(composerImpl) {
                        AsyncImage(imageUrl, style.name, imageLoader, imageModifier, placeholder, error, error, alignment = center, contentScale = crop)
                    }
                    emit(composerImpl) { Spacer(base.height(Dimensions.dp(8))) }
                    val textStyle = composerImpl.consume(ThemeLocals.LocalTypography).caption.medium
                    val textColor: Color
                    if (styleName == styleSelected) {
                        composerImpl.startReplaceGroup(1215426200)
                        textColor = colorRes(composerImpl, 2131100659)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(1215429452)
                        textColor = composed(composerImpl) { MaterialTheme.colorScheme }.onSurface
                        composerImpl.endReplaceGroup()
                    }
                    emit(composerImpl) { Text(style.name, color = textColor, style = textStyle) }
                    composerImpl.endNode()
                    composerImpl.endReplaceGroup()
                }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // Replays with the same arguments, the original defaults mask and bit 0 set in
                // changed. If the modifier was defaulted, the stored modifier is already Modifier.
                scope.updateScope { c, _ -> StyleOption(style, styleSelected, onSelect, resultModifier, c, updateChangedFlags(changed or 1), defaults) }
            }
        }

        /**
         * Returns the attribute's data only when it resolves to a decimal integer. A missing
         * attribute (null) or any other value type, such as a hex integer, yields defaultValue.
         */
        @JvmStatic
        fun resolveIntAttr(context: Context, attr: Int, defaultValue: Int): Int {
            val value: TypedValue? = MaterialAttributes.resolve(context, attr)
            return if (value != null && value.type == TypedValue.TYPE_INT_DEC) value.data else defaultValue
        }

        /**
         * Builds a TimeInterpolator from a theme attribute. A "cubic-bezier(x1, y1, x2, y2)"
         * string becomes a four-point PathInterpolator, a "path(...)" string becomes a
         * PathInterpolator over the parsed path, and any other string is loaded as an interpolator
         * resource through the resolved resourceId. defaultInterpolator is returned only when the
         * theme cannot resolve the attribute.
         */
        @JvmStatic
        fun resolveMotionEasing(
            context: Context,
            easingResourceAttr: Int,
            defaultInterpolator: Interpolator
        ): TimeInterpolator {
            val easingResolvedAttr = TypedValue()
            if (context.theme.resolveAttribute(easingResourceAttr, easingResolvedAttr, true)) {
                // The attribute is resolved with references followed, and the result must be a
                // string; any other type throws IllegalArgumentException with this message.
                require(easingResolvedAttr.type == TypedValue.TYPE_STRING) {
                    "Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes."
                }
                // The string template turns a null string into the text "null", which matches
                // neither form and goes to the resource-loading branch.
                val easingStr: String = "${easingResolvedAttr.string}"
                return if (isFunctionCall(easingStr, "cubic-bezier") || isFunctionCall(easingStr, "path")) {
                    if (isFunctionCall(easingStr, "cubic-bezier")) {
                        // Example: "cubic-bezier(0.3, 0, 0.8, 0.15)" is cut after "cubic-bezier("
                        // (index 13) and before the final ")". That leaves "0.3, 0, 0.8, 0.15",
                        // which splits into four parts. dropLastWhile removes empty trailing
                        // parts, so "cubic-bezier(1,2,3,4,)" still counts four.
                        val controlPoints = easingStr
                            .substring("cubic-bezier".length + 1, easingStr.length - 1)
                            .split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        // Exactly four values are required. Three or five throw
                        // IllegalArgumentException before any value is parsed.
                        require(controlPoints.size == 4) {
                            "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${controlPoints.size}"
                        }
                        // The four arguments are the two control points of a cubic curve from
                        // (0,0) to (1,1), each checked to be within 0 to 1 by parseBezierPoint.
                        PathInterpolator(
                            parseBezierPoint(0, controlPoints),
                            parseBezierPoint(1, controlPoints),
                            parseBezierPoint(2, controlPoints),
                            parseBezierPoint(3, controlPoints)
                        )
                    } else if (isFunctionCall(easingStr, "path")) {
                        // Strips "path(" and the closing ")" and keeps the SVG path data between
                        // them.
                        val pathString = easingStr.substring("path".length + 1, easingStr.length - 1)
                        val path = Path()
                        val parsedPath = PathParser.createNodesFromPathData(pathString)
                        // Only the conversion of parsed nodes into the Path is wrapped. Its
                        // RuntimeException is rethrown with the path text added to the message.
                        try {
                            PathParser.nodesToPath(parsedPath, path)
                        } catch (e: RuntimeException) {
                            throw RuntimeException("Error in parsing $pathString", e)
                        }
                        PathInterpolator(path)
                    } else {
                        throw IllegalArgumentException("Invalid motion easing type: $easingStr")
                    }
                } else {
                    // Reached for any resolved string that is not one of the two function forms;
                    // the interpolator is loaded by the resource id the theme lookup produced.
                    AnimationUtils.loadInterpolator(context, easingResolvedAttr.resourceId)
                }
            }
            // Only reached when resolveAttribute returns false, that is, the attribute is not set
            // in the theme.
            return defaultInterpolator
        }

        /**
         * Rethrows the receiver unchanged when it is a VirtualMachineError, ThreadDeath or
         * LinkageError, and returns normally for every other throwable. Callers can then handle
         * the rest, for example in a catch of Throwable.
         */
        @JvmStatic
        fun Throwable.rethrowIfFatal() {
            when (this) {
                is VirtualMachineError, is ThreadDeath, is LinkageError -> throw this
            }
        }

        /**
         * Always throws. Its declared return type is Unit rather than Nothing, so code after a
         * call to it is still treated as reachable.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        /**
         * Always throws IllegalArgumentException. Example: typeName "Vector" gives "Unsupported
         * type: Vector. If you wish to display this Vector, use
         * androidx.compose.foundation.Image."
         */
        @JvmStatic
        fun throwUnsupportedType(typeName: String) {
            val hint = "If you wish to display this $typeName, use androidx.compose.foundation.Image."
            throw IllegalArgumentException("Unsupported type: $typeName. $hint")
        }
    }
}
