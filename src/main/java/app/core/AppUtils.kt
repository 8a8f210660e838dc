/*
 * Holds shared helpers: three composables written against an explicit Composer (an icon-and-text
 * row, a shimmering network image and a purchase package card), converters between org.json trees,
 * Android JsonReader/JsonWriter and Bundle, a byte escaper, SQLite helpers, a bring-into-view call
 * for modifier nodes, and SDK start-up wiring through Koin. Each composable opens a restart group,
 * works out dirty bits from its changed mask, then either skips or builds its layout nodes by
 * hand, and finally registers a lambda that calls the same function again. initSdkModules must run
 * before getAnalyticsKoinComponent or getCoreKoinComponent, because only it sets the initialized
 * flag those getters check. createAdUnitConfig and collectFlowWithLifecycle read remote config and
 * lifecycle state to pick splash ad units and to expose a StateFlow as Compose state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.core

import androidx.compose.foundation.BorderStroke

import androidx.compose.foundation.Image
import androidx.compose.foundation.relocation.BringIntoViewParent
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.foundation.relocation.defaultBringIntoViewParent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.unit.toSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import coil3.SingletonImageLoader
import coil3.compose.AsyncImageModelEqualityDelegate
import coil3.compose.AsyncImagePainter
import coil3.compose.LocalAsyncImageModelEqualityDelegate
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.internal.requestOf
import coil3.request.ImageRequest
import com.valentinilk.shimmer.shimmer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource



import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.LaunchedEffectImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller

import app.config8.AppStartManager
import settings.SettingsProvider
import app.ads4.AdsRewardConfig as AdUnitIds
import adunitsetup.AdUnitsBuilder
import appconfig.AppModuleConfig
import appmodules.AppModules
import beautymodule.BeautyModule
import buttonconfig.ButtonConfig
import callbacks.SdkCallbacks
import camerasdk.CameraSdk
import component.AnalyticsKoinComponent
import component.CoreKoinComponent
import configprovider.ConfigProvider
import coremodules.CoreModules
import di.modules.ModuleDefinitions
import editdi.EditDiContainer
import editorconfig.EditorCallbacks
import editorconfig.EditorConfig
import editorcontext.EditorContext
import editorstorage.EditorStorage
import editplugins.EditFirebasePlugin
import editplugins.EditLogPlugin
import editsdk.EditSdk
import edittracking.EditTracker
import featuresdk.FeatureSdk
import headerconfig.HeaderConfig
import hostconfig.HostAppConfig
import inappupdate.InAppUpdateManager
import moduleconfig.ModuleConfig
import photodi.PhotoDiContainer
import photoplugins.PhotoFirebasePlugin
import photoplugins.PhotoLogPlugin
import photosdk.PhotoSdk
import phototracking.PhotoTracker
import proplugins.ProFirebasePlugin
import proplugins.ProLogPlugin
import prosdk.ProSdk
import prostorage.ProStorage
import protracking.ProTracker
import ads.remoteconfig.EnableAllAds.INSTANCE as AdsEnabledKey
import ads.remoteconfig.Show102SplashOInterHigh.INSTANCE as AltHighFloorEnabledKey
import ads.remoteconfig.SplashInterHighOid.INSTANCE as AltHighFloorIdKey
import ads.remoteconfig.SplashInterOid.INSTANCE as AltNormalIdKey
import ads.remoteconfig.Show102SplashNInterHigh.INSTANCE as HighFloorEnabledKey
import ads.remoteconfig.SplashInterHighNId.INSTANCE as HighFloorIdKey
import ads.remoteconfig.Show102SplashNInterHigh1.INSTANCE as MediumFloorEnabledKey
import ads.remoteconfig.SplashInterHigh1NId.INSTANCE as MediumFloorIdKey
import ads.remoteconfig.SplashInterNId.INSTANCE as NormalIdKey
import ads.remoteconfig.SplashInterChange.INSTANCE as PriorityEnabledKey
import ads.remoteconfig.ConfigKeys
import ads.remoteconfig.Show102SplashAInterHigh.INSTANCE as SingleHighFloorEnabledKey
import sdkconfig.ActionConfig
import config.ServiceConfig
import app.ads7.DoubleAdUnitId as DoubleSplashAdUnit
import app.ads7.AdUnitId as SingleSplashAdUnit
import app.ads7.AdUnitId2 as SplashAdUnits
import app.ads7.TripleAdUnitId as TripleSplashAdUnit
import startup.StartupRunner
import studioplugins.StudioFirebasePlugin
import studioplugins.StudioLogPlugin
import studiotracking.StudioTracker
import stylesdk.StyleSdk
import theme.AppColors
import theme.AppTypography
import theme.ColorLocals
import theme.Dimensions
import theme.ThemeLocals
import tracking.TrackingConfig
import uibuilder.UiConfigBuilder
import uiconfig.PaletteConfig
import uiconfig.TagConfig
import uiconfig.UiConfig
import uispecs.ButtonStyle
import uispecs.TextStyleSpec
import uistyles.HeaderStyle
import uistyles.PaletteStyle
import uistyles.TagStyle
import updateanalytics.UpdateAnalytics
import updateprefs.UpdatePreferences

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Trace
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.util.Log

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.elrino.aisupercam.App
import com.elrino.aisupercam.ui.camera.CameraActivity
import com.google.android.gms.internal.ads.Zs
import com.google.protobuf.ByteString as h0_2
import com.google.firebase.analytics.FirebaseAnalytics

import androidx.compose.ui.Modifier

import java.io.IOException
import java.io.StringWriter

import kotlin.coroutines.EmptyCoroutineContext
import lambda.ActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.SolidColor

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.error.KoinAppAlreadyStartedException
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

import kotlinx.coroutines.launch

// MutableState as the R8 build named it, with the value type the callers read.
private typealias Y_2 = MutableState<Any?>

/**
 * A singleton whose flags are exposed as plain static fields through JvmField, so Java callers
 * read and write them directly, without accessors.
 */
object AppUtils {

    // initSdkModules sets this only after Koin holds the SDK modules and the startup job is
    // launched. Until then, both Koin getters throw IllegalStateException. Volatile makes that
    // write visible to other threads that call the getters.
    @JvmField
    @Volatile
    var initialized = false

    @JvmField
    var holder: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmField
    var enabled = false

    // Set by the splash when the language flow starts; LanguageActivity reads it.
    @JvmField
    var checked = false

    // Returns with no effect for any non-null value. For null it throws NullPointerException with
    // the caller's message, so the failure names the argument the caller chose.
    @JvmStatic
    fun checkNotNull(value: Any?, message: String) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    // Narrows to Float first, so precision past float range is lost before packing. Example: 2.5
    // has float bits 0x40200000, so the result is 0x1_4020_0000.
    @JvmStatic
    fun doubleToPackedLong(value: Double): Long =
        packFloatIntoLong(0x100000000L, value.toFloat())

    // Goes through Float, so ints whose magnitude is above 2^24 may be rounded before packing.
    // Example: 1 has float bits 0x3F800000, giving 0x1_3F80_0000.
    @JvmStatic
    fun intToPackedLong(value: Int): Long =
        packFloatIntoLong(0x100000000L, value.toFloat())

    // The type bits go in the high word, the raw float bits in the low word.
    @JvmStatic
    fun packFloatIntoLong(major: Long, value: Float): Long {
        // toLong sign-extends negative float bit patterns. Without the mask, -1f (bits 0xBF800000)
        // would set every high bit and wipe out major.
        val minor = value.toBits().toLong() and 0xFFFFFFFFL
        // The OR only keeps both halves apart when major has no bits in the low word; any low bits
        // in major would merge with the float bits.
        return major or minor
    }

    // Only bits 32 to 39 are tested, and the low word is ignored. Example: 0x1_0000_0000 gives
    // false, and 0xFFFF_FFFF gives true because its bits 32 to 39 are zero.
    @JvmStatic
    fun isUnspecifiedColor(argb: Long): Boolean =
        (argb and 0xFF00000000L) == 0L

    // The constants are on the left, so a URI with a null scheme or authority just yields false.
    // Only a content URI whose authority is exactly "media" passes; file URIs and other providers
    // fail.
    @JvmStatic
    fun isMediaUri(uri: Uri?): Boolean =
        uri != null && "content" == uri.scheme && "media" == uri.authority

    // The node set-up R8 outlined: measure policy and locals on the new node, then its key setter.
    private fun setNodePolicy(composer: Composer, policy: MeasurePolicy, locals: CompositionLocalMap): (ComposeUiNode, Int) -> Unit {
        // Must run after createNode or useNode, so that the Updater writes to the node just
        // opened. The key-hash setter is returned rather than applied, so the caller can apply it
        // only when the key changed.
        Updater<ComposeUiNode>(composer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
        return ComposeUiNode.SetCompositeKeyHash
    }

    // Stores the key in the slot table first, so the next pass's rememberedValue comparison sees
    // it, then hands key and setter to the applier for the current node.
    private fun setNodeKey(composer: ComposerImpl, key: Int, setKey: (ComposeUiNode, Int) -> Unit) {
        composer.updateRememberedValue(key)
        composer.apply(key, setKey)
    }

    // Runs composable content on the explicit composer these functions take, as compiled calls do.
    private fun emit(composer: Composer, content: @Composable () -> Unit) {
        // Passing 0 as the changed mask tells the content that nothing is known about its inputs,
        // so it never skips on its own.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    // Builds a full-width row: a 20dp icon, a 12dp spacer, then the text in the given packed color
    // using the theme's medium body style, all centered vertically. The icon has no content
    // description.
    @JvmStatic
    fun IconTextRow(text: String, color: Long, modifier: Modifier, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1299644035)
        // Bits 1 to 3 of changed describe text. When they are zero (unknown), the composer
        // compares text with its last value and records 4 for different or 2 for same. Example:
        // changed = 0 with unchanged text gives 2.
        val textDirty = if ((changed and 0xe) == 0) changed or (if (composerImpl.changed(text)) 4 else 2) else changed
        // Bits 4 to 6 do the same for color, using 32 and 16. The constant 0x180 marks the third
        // slot as static, so modifier never triggers work by itself.
        val dirty = (if ((changed and 0x70) == 0) textDirty or (if (composerImpl.changed(color)) 32 else 16) else textDirty) or 0x180
        val usedModifier: Modifier
        // Example: with text and color both unchanged, dirty is 2 | 16 | 0x180 = 0x192, and 0x192
        // & 0x2db is 146. The body is then skipped, but only if the composer also reports that
        // skipping is allowed.
        if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
            usedModifier = modifier
        } else {
            val companion = Modifier
            val rowModifier = companion.fillMaxWidth()
            val verticalAlignment = Alignment.CenterVertically
            val measurePolicy = RowMeasurePolicy(Arrangement.Start, verticalAlignment)
            // The key hash and the local map are taken before the node opens, because they belong
            // to this position in the composition.
            val compositeKey = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            // Modifier factories that read composition locals are resolved here, against the
            // current composer, before the node is set up.
            val materialized = composerImpl.materialize(rowModifier)
            val constructor = ComposeUiNode.Constructor
            // On first composition a new layout node is created. Later passes reuse the node
            // already in the slot table, so the setters below only change what differs.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setCompositeKey = setNodePolicy(composerImpl, measurePolicy, localMap)
            // The key hash is applied only on insert, or when it no longer matches the remembered
            // one; otherwise the node keeps its old key.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                setNodeKey(composerImpl, compositeKey, setCompositeKey)
            }
            // The modifier is set after the measure policy and locals, so it sees the resolved
            // locals on the node.
            Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
            val iconModifier = companion.size(Dimensions.dp(20))
            // The resource id is fixed; the same drawable is drawn on every call.
            emit(composerImpl) { Image(painterResource(2131231889), null, iconModifier) }
            emit(composerImpl) { Spacer(Modifier.width(Dimensions.dp(12))) }
            emit(composerImpl) {
                // Color(color.toULong()) reads the Long as a packed Compose color value, not as an
                // ARGB int.
                Text(
                    text, color = Color(color.toULong()),
                    style = (composerImpl.consume(ThemeLocals.LocalTypography) as AppTypography).body.medium
                )
            }
            // Closes the row node opened by startReusableNode. Every start needs this matching
            // end, or the slot table becomes unbalanced.
            composerImpl.endNode()
            usedModifier = companion
        }
        // endRestartGroup returns null when nothing read in the group can invalidate it. Otherwise
        // the lambda re-runs this function with bit 0 of changed set, which forces the body to
        // run.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> IconTextRow(text, color, usedModifier, c, updateChangedFlags(changed or 1)) }
        }
    }

    // Loads imageUrl with Coil's app-wide loader into an AsyncImagePainter that survives
    // recomposition. While loading it draws a gray shimmering box, then draws the painter cropped
    // to fill. On error, or in inspection mode, the placeholder is drawn instead. Bit 3 of
    // defaults means the placeholder was omitted, and a drawable resource is then used.
    @JvmStatic
    fun ShimmerAsyncImage(
        imageUrl: String,
        contentDescription: String?,
        modifier: Modifier,
        placeholder: Painter?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1459295883)
        // The same two-bit-per-slot scheme as IconTextRow, extended to three parameters: 4/2 for
        // imageUrl, 32/16 for contentDescription, 256/128 for modifier.
        var dirty = if ((changed and 0xe) == 0) (if (composerImpl.changed(imageUrl)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composerImpl.changed(contentDescription)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
        }
        // When bit 3 (value 8) of defaults is set, 0x400 marks the placeholder's slot as same,
        // because its value is computed here rather than passed in.
        val placeholderDefault = defaults and 8
        if (placeholderDefault != 0) {
            dirty = dirty or 0x400
        }
        val usedPlaceholder: Painter?
        if (placeholderDefault == 8 && (dirty and 0x16db) == 1170 && composerImpl.skipping) {
            // Reached only when the placeholder was defaulted and the other three slots are
            // unchanged (dirty & 0x16db == 1170, that is 2+16+128+1024). In that case the previous
            // placeholder is kept.
            composerImpl.skipToGroupEnd()
            usedPlaceholder = placeholder
        } else {
            composerImpl.startDefaults()
            // On a forced restart whose defaults are still valid, the defaults group is skipped.
            // The placeholder then comes from the restart lambda, which carries the value computed
            // on the previous pass.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                if (placeholderDefault != 0) {
                    // Clearing bits 10 to 12 drops the placeholder slot from the dirty value,
                    // because that value did not come from the caller.
                    dirty = dirty and 0x1c00.inv()
                }
                usedPlaceholder = placeholder
            } else if (placeholderDefault != 0) {
                var loaded: Painter? = null
                // painterResource must run inside composition, so it is called through emit and
                // its result is copied out through the captured var.
                emit(composerImpl) { loaded = painterResource(2131231735) }
                usedPlaceholder = loaded
                dirty = dirty and 0x1c00.inv()
            } else {
                usedPlaceholder = placeholder
            }
            composerImpl.endDefaults()
            composerImpl.startReplaceGroup(-1917675675)
            // Each remembered value sits in its own replace group with a fixed key. The three
            // reads must stay in this order, or the states would be swapped on later passes.
            var loadingState = composerImpl.rememberedValue()
            val empty = Composer.Empty
            if (loadingState == empty) {
                // Starts as loading, so the shimmer shows on the first frame, before the painter
                // has reported any state.
                loadingState = mutableStateOf(true)
                composerImpl.updateRememberedValue(loadingState)
            }
            val isLoading = loadingState as Y_2
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(-1917673978)
            var errorState = composerImpl.rememberedValue()
            if (errorState == empty) {
                errorState = mutableStateOf(false)
                composerImpl.updateRememberedValue(errorState)
            }
            val isError = errorState as Y_2
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(-1917669770)
            var stateListener = composerImpl.rememberedValue()
            if (stateListener == empty) {
                // Created once with both states, so the painter is given the same listener
                // instance on every recomposition.
                stateListener = ActionLambda(isLoading, 7, isError)
                composerImpl.updateRememberedValue(stateListener)
            }
            val onState = stateListener as (AsyncImagePainter.State) -> Unit
            composerImpl.endReplaceGroup()
            val transform = AsyncImagePainter.DefaultTransform
            val contentScale = ContentScale.Fit
            // The loader comes from the Context in LocalContext. The equality delegate decides
            // when a new request counts as a different model.
            val imageLoader = SingletonImageLoader.get(composerImpl.consume(LocalContext) as Context)
            val previewHandler = composerImpl.consume(LocalAsyncImageModelEqualityDelegate) as AsyncImageModelEqualityDelegate
            composerImpl.startReplaceGroup(-1242991349)
            // The trace section covers request building and painter setup; the finally block ends
            // it even when require throws.
            Trace.beginSection("rememberAsyncImagePainter")
            val painter: AsyncImagePainter = try {
                var requested: ImageRequest? = null
                // requestOf builds the ImageRequest from the URL string inside composition, so it
                // is routed through emit.
                emit(composerImpl) { requested = requestOf(imageUrl) }
                val request = requested!!
                // coil's request check: a request given here must not carry its own target.
                require(request.target == null) { "request.target must be null." }
                val input = AsyncImagePainter.Input(imageLoader, request, previewHandler)
                // The painter is built only on first composition. Later passes reuse it and only
                // refresh its inputs, so an image that is loading or already shown is not
                // restarted.
                var rememberedPainter = composerImpl.rememberedValue()
                if (rememberedPainter == empty) {
                    rememberedPainter = AsyncImagePainter(input)
                    composerImpl.updateRememberedValue(rememberedPainter)
                }
                val asyncPainter = rememberedPainter as AsyncImagePainter
                var scopeHolder = composerImpl.rememberedValue()
                if (scopeHolder == empty) {
                    // The scope belongs to this composition slot. The canceller wrapper cancels it
                    // once the remembered value leaves composition, which stops the painter's work
                    // when the image is removed.
                    val coroutineScope = createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
                    scopeHolder = CompositionScopedCoroutineScopeCanceller(coroutineScope)
                    composerImpl.updateRememberedValue(scopeHolder)
                }
                // These properties are reassigned on every pass, so the painter always holds the
                // current listener, content scale and preview handler.
                asyncPainter.scope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
                asyncPainter.transform = transform
                asyncPainter.onState = onState
                asyncPainter.contentScale = contentScale
                asyncPainter.filterQuality = FilterQuality.Low
                // coil's preview handler: the local one, in inspection mode only.
                asyncPainter.previewHandler = if (composerImpl.consume(LocalInspectionMode) as Boolean) composerImpl.consume(LocalAsyncImagePreviewHandler) else null
                // The input is published last, after the scope, transform and listener are set, so
                // work started by the new input sees the final settings.
                asyncPainter._input.value = input
                composerImpl.endReplaceGroup()
                asyncPainter
            } finally {
                Trace.endSection()
            }
            // Read once and used twice: in inspection mode the shimmer is hidden and the
            // placeholder is drawn.
            val inspectionMode = composerImpl.consume(LocalInspectionMode) as Boolean
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val compositeKey = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composerImpl.materialize(modifier)
            val constructor = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setCompositeKey = setNodePolicy(composerImpl, boxPolicy, localMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
                setNodeKey(composerImpl, compositeKey, setCompositeKey)
            }
            Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
            composerImpl.startReplaceGroup(-224181917)
            // The replace group wraps the optional shimmer, so its presence or absence does not
            // shift the slots of the Image below.
            if ((isLoading.value as Boolean) && !inspectionMode) {
                // A gray box under the shimmer.
                emit(composerImpl) {
                    Box(Modifier.shimmer().then(Modifier.fillMaxSize()).background(Color.Gray, RectangleShape))
                }
            }
            composerImpl.endReplaceGroup()
            val fillMaxSize = Modifier.fillMaxSize()
            val crop = ContentScale.Crop
            emit(composerImpl) {
                // The painter is chosen only when there is no error and inspection mode is off;
                // otherwise the placeholder is used. The !! throws if that placeholder is null.
                Image(
                    (if (!(isError.value as Boolean) && !inspectionMode) painter else usedPlaceholder)!!,
                    contentDescription, fillMaxSize, contentScale = crop
                )
            }
            composerImpl.endNode()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ ->
                ShimmerAsyncImage(imageUrl, contentDescription, modifier, usedPlaceholder, c, updateChangedFlags(changed or 1), defaults)
            }
        }
    }

    // Draws a 70dp-high box. A 60dp clickable Surface card sits at its bottom, and when
    // discountPercent is positive a gradient "Save N%" badge sits at its top end, overlapping the
    // card edge. thenModifierPackageSelected may be a Color or a Brush; it drives the content
    // background, the selected tint and the border. Any other value falls back to theme colors.
    // The changed masks are never checked, so the body runs on every pass.
    @JvmStatic
    fun PackageItem(
        onPackageSelected: () -> Unit,
        isSelected: Boolean,
        discountPercent: Int,
        titlePackage: String,
        unitPackage: String,
        titleColor: Long,
        description: String?,
        descriptionColor: Long,
        badgeTextColor: Long,
        currentPrice: String,
        oldPrice: String,
        thenModifierPackageSelected: Any,
        composer: Composer,
        changed: Int,
        changed1: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-890455367)
        // Color is a value class; here it arrives boxed through Any, so the is-check tests for a
        // boxed Color.
        val isSolidColor = thenModifierPackageSelected is Color
        val rectangleShape = RectangleShape
        val companion = Modifier
        // This background is given to the card's content lambda, not to the card itself.
        val contentBackground: Modifier = if (isSolidColor) {
            companion.background(thenModifierPackageSelected as Color, rectangleShape)
        } else if (thenModifierPackageSelected is Brush) {
            companion.background(thenModifierPackageSelected)
        } else {
            companion
        }
        // A selected card is clipped to 12dp corners and tinted at 25% alpha. Example: an opaque
        // Color becomes the same color at alpha 0.25. An unselected card gets a transparent
        // background.
        val cardBackground: Modifier = if (isSelected) {
            if (isSolidColor) {
                companion.clip(RoundedCornerShape(Dimensions.dp(12))).background(
                    (thenModifierPackageSelected as Color).copy(alpha = 0.25f), rectangleShape
                )
            } else if (thenModifierPackageSelected is Brush) {
                companion.clip(RoundedCornerShape(Dimensions.dp(12))).background(
                    thenModifierPackageSelected, alpha = 0.25f
                )
            } else {
                companion
            }
        } else {
            companion.background(Color.Transparent, rectangleShape)
        }
        val border: BorderStroke
        // The border is always 1dp. A selected card uses the given color or brush, or the theme's
        // selectedBorder for other values; an unselected card uses unselectedBorder. Each branch
        // reads the theme inside its own replace group.
        if (isSelected) {
            composerImpl.startReplaceGroup(2071995695)
            if (isSolidColor) {
                val width = Dimensions.dp(1)
                val solidColor = thenModifierPackageSelected as Color
                border = BorderStroke(width, SolidColor(solidColor))
            } else if (thenModifierPackageSelected is Brush) {
                border = BorderStroke(Dimensions.dp(1), thenModifierPackageSelected)
            } else {
                val width = Dimensions.dp(1)
                val selectedBorder = (composerImpl.consume(ColorLocals.LocalColors) as AppColors).selectedBorder
                border = BorderStroke(width, SolidColor(selectedBorder))
            }
            composerImpl.endReplaceGroup()
        } else {
            composerImpl.startReplaceGroup(2072461222)
            val width = Dimensions.dp(1)
            val unselectedBorder = (composerImpl.consume(ColorLocals.LocalColors) as AppColors).unselectedBorder
            border = BorderStroke(width, SolidColor(unselectedBorder))
            composerImpl.endReplaceGroup()
        }
        val fillMaxWidth = Modifier.fillMaxWidth()
        // The box is 10dp taller than the card, which leaves room above the card for the badge to
        // overlap it.
        val boxModifier = fillMaxWidth.height(Dimensions.dp(70))
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKey = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(boxModifier)
        val constructor = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setCompositeKey = setNodePolicy(composerImpl, boxPolicy, localMap)
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKey) {
            setNodeKey(composerImpl, compositeKey, setCompositeKey)
        }
        val setModifier = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(materialized, setModifier)
        // BoxScopeInstance supplies align for the card and the badge, the way a Box content lambda
        // would.
        val boxScope: BoxScope = BoxScopeInstance
        // Wraps the card content in a tracked composable lambda with a fixed key, so the content
        // can restart without re-running PackageItem. All card texts and colors are captured when
        // the lambda is built.
        val cardContent = composableLambda(
            composerImpl,
            -1533271414,
            true,
            j4.a_2(
                isSelected, contentBackground, titlePackage, titleColor, description, descriptionColor,
                discountPercent, oldPrice, currentPrice, unitPackage
            )
        ) as @Composable () -> Unit
        // The card is aligned to BottomCenter inside the 70dp box, and the selection background is
        // appended after the alignment.
        emit(composerImpl) {
            Surface(
                onPackageSelected,
                with(boxScope) { fillMaxWidth.height(Dimensions.dp(60)).align(Alignment.BottomCenter) }.then(cardBackground),
                shape = RoundedCornerShape(Dimensions.dp(12)), color = Color.Transparent, border = border,
                content = cardContent
            )
        }
        composerImpl.startReplaceGroup(-1277953973)
        // A zero or negative discountPercent shows no badge. The replace group keeps the badge's
        // slots apart, so toggling it does not disturb the nodes around it.
        if (discountPercent > 0) {
            val badgeShape = companion.padding(end = Dimensions.dp(14)).height(Dimensions.dp(24))
                .clip(RoundedCornerShape(Dimensions.dp(4)))
            val colors = arrayOfNulls<Color>(2)
            // The two gradient stops are fixed; the badge colors do not depend on the theme.
            val startColor = Color(4294945867L)
            colors[0] = startColor
            val endColor = Color(4294365712L)
            colors[1] = endColor
            val colorList = listOf(*colors) as List<Color>
            val start = Offset(0.0f, 0.0f)
            // An end offset of infinity resolves to the drawn size, so the gradient runs from the
            // top-left corner to the bottom-right corner at any badge size.
            val end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
            // Modifier order matters: end padding, a 24dp height, a 4dp clip and then the
            // gradient, so the gradient is rounded. TopEnd alignment follows, and the inner 6dp
            // horizontal padding spaces the text from the edges.
            val badgeModifier = with(boxScope) {
                badgeShape.background(LinearGradient(colorList, null, start, end, TileMode.Clamp)).align(Alignment.TopEnd)
            }.padding(horizontal = Dimensions.dp(6))
            val badgePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val badgeKey = composerImpl.compoundKeyHash
            val badgeLocalMap = composerImpl.currentCompositionLocalMap
            val badgeMaterialized = composerImpl.materialize(badgeModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setBadgeKey = setNodePolicy(composerImpl, badgePolicy, badgeLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != badgeKey) {
                setNodeKey(composerImpl, badgeKey, setBadgeKey)
            }
            Updater<ComposeUiNode>(composerImpl).set(badgeMaterialized, setModifier)
            emit(composerImpl) {
                // Example: discountPercent 30 shows "Save 30%", in badgeTextColor with the theme's
                // small label style.
                Text(
                    "Save $discountPercent%", color = Color(badgeTextColor.toULong()),
                    style = (composerImpl.consume(ThemeLocals.LocalTypography) as AppTypography).label.small
                )
            }
            composerImpl.endNode()
        }
        composerImpl.endReplaceGroup()
        // Closes the outer 70dp box, after the optional badge node has been closed inside it.
        composerImpl.endNode()
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ ->
                PackageItem(
                    onPackageSelected, isSelected, discountPercent, titlePackage, unitPackage, titleColor, description,
                    descriptionColor, badgeTextColor, currentPrice, oldPrice, thenModifierPackageSelected, c,
                    updateChangedFlags(changed or 1), updateChangedFlags(changed1)
                )
            }
        }
    }

    // Writes each element according to its runtime type and recurses into nested arrays and
    // objects. Any other value, JSONObject.NULL included, raises JSONException, which is rethrown
    // as IOException, so callers handle a single exception type. On failure the writer may be left
    // inside an open array.
    @JvmStatic
    @Throws(IOException::class)
    fun writeJsonArray(writer: JsonWriter, array: JSONArray) {
        try {
            writer.beginArray()
            for (i in 0 until array.length()) {
                // array[i] is JSONArray.get, which throws JSONException for a missing element;
                // that exception is also wrapped below.
                val value = array[i]
                when (value) {
                    is String -> writer.value(value)
                    is Number -> writer.value(value)
                    is Boolean -> writer.value(value)
                    is JSONObject -> writeJsonObject(writer, value)
                    is JSONArray -> writeJsonArray(writer, value)
                    else -> throw JSONException("unable to write field: $value")
                }
            }
            writer.endArray()
        } catch (e: JSONException) {
            throw IOException(e)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeJsonObject(writer: JsonWriter, jsonObject: JSONObject) {
        try {
            // Keys are written in the order keys() returns them, and name(key) comes before each
            // value, nested ones included.
            writer.beginObject()
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = jsonObject.get(key)
                when (value) {
                    is String -> writer.name(key).value(value)
                    is Number -> writer.name(key).value(value)
                    is Boolean -> writer.name(key).value(value)
                    is JSONObject -> writeJsonObject(writer.name(key), value)
                    is JSONArray -> writeJsonArray(writer.name(key), value)
                    else -> throw JSONException("unable to write field: $value")
                }
            }
            writer.endObject()
        } catch (e: JSONException) {
            throw IOException(e)
        }
    }

    // Returns null for a null input. Each key is copied into the Bundle according to its value's
    // type, and nested objects become nested Bundles. Numbers other than Integer, Long or Double,
    // and JSON null values, reach the last branch and are only logged, so no entry is written for
    // them.
    @JvmStatic
    fun jsonToBundle(jsonObject: JSONObject?): Bundle? {
        if (jsonObject == null) {
            return null
        }
        val bundle = Bundle()
        val iterator: Iterator<String> = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // opt returns null only for a missing key; a JSON null value comes back as
            // JSONObject.NULL and is not skipped here.
            val value: Any = jsonObject.opt(key) ?: continue
            when (value) {
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is String -> bundle.putString(key, value)
                is JSONObject -> bundle.putBundle(key, jsonToBundle(value))
                is JSONArray -> {
                    val array: JSONArray = value
                    // An empty array writes no entry at all, so a reader cannot tell it apart from
                    // a missing key.
                    if (array.length() == 0) {
                        continue
                    }
                    var element: Any? = null
                    var i = 0
                    val len = array.length()
                    // The first non-null element decides the array type. Elements before it are
                    // null; elements after it may be of any type.
                    while (element == null && i < len) {
                        element = if (array.isNull(i)) null else array.opt(i)
                        i++
                    }
                    // An array that holds only nulls also writes no entry; it is logged under the
                    // "Ads" tag.
                    if (element == null) {
                        Log.w("Ads", "Expected JSONArray with at least 1 non-null element for key:" + key)
                        continue
                    }
                    if (element is JSONObject) {
                        val bundleArray = arrayOfNulls<Bundle>(len)
                        var j = 0
                        while (j < len) {
                            // Null slots stay null in the Bundle array. A non-object element gives
                            // a null from optJSONObject, and jsonToBundle turns that into a null
                            // Bundle.
                            bundleArray[j] = if (array.isNull(j)) null else jsonToBundle(array.optJSONObject(j))
                            j++
                        }
                        bundle.putParcelableArray(key, bundleArray)
                    } else if (element is Number) {
                        val doubleArray = DoubleArray(array.length())
                        var k = 0
                        while (k < len) {
                            // optDouble gives NaN for null or non-numeric slots. Example: [null,
                            // 1, "x"] is typed by 1 and becomes [NaN, 1.0, NaN].
                            doubleArray[k] = array.optDouble(k)
                            k++
                        }
                        bundle.putDoubleArray(key, doubleArray)
                    } else if (element is CharSequence) {
                        val stringArray = arrayOfNulls<String>(len)
                        var l = 0
                        while (l < len) {
                            // Null slots stay null, while optString turns other values into text,
                            // so a 5 in a string array is stored as "5".
                            stringArray[l] = if (array.isNull(l)) null else array.optString(l)
                            l++
                        }
                        bundle.putStringArray(key, stringArray)
                    } else if (element is Boolean) {
                        val boolArray = BooleanArray(len)
                        var m = 0
                        while (m < len) {
                            // optBoolean yields false for null or for values that do not convert,
                            // so the array keeps its full length.
                            boolArray[m] = array.optBoolean(m)
                            m++
                        }
                        bundle.putBooleanArray(key, boolArray)
                    } else {
                        // Element types not listed above, such as a nested JSONArray, write
                        // nothing and are only logged with their class name.
                        val canonicalName = element::class.java.canonicalName
                        Log.w("Ads", "JSONArray with unsupported type $canonicalName for key:$key")
                    }
                }
                else -> Log.w("Ads", "Unsupported type for key:$key")
            }
        }
        return bundle
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun getOrCreateJsonObject(name: String?, parent: JSONObject): JSONObject =
        try {
            // An existing child object is returned as is, and edits to it change the parent.
            parent.getJSONObject(name)
        } catch (e: JSONException) {
            // When the key is missing or holds a non-object, a new empty object replaces whatever
            // was there, and the new object is returned.
            JSONObject().also { parent.put(name, it) }
        }

    // Walks every path element except the last and returns the parent of the final key. Example:
    // ["a","b","c"] returns root.a.b. An empty or one-element path returns root itself, and any
    // missing or non-object step returns null.
    @JvmStatic
    fun getNestedJsonObject(root: JSONObject?, path: Array<String>): JSONObject? {
        var obj = root
        var level = 0
        while (level < path.size - 1) {
            if (obj == null) {
                return null
            }
            obj = obj.optJSONObject(path[level])
            level++
        }
        return obj
    }

    @JvmStatic
    fun toJsonString(zs: Zs?): String? {
        // A null argument gives null. Writing goes to an in-memory StringWriter, so an IOException
        // here comes from JsonWriter's own checks rather than from output.
        if (zs == null) {
            return null
        }
        val sw = StringWriter()
        try {
            val writer = JsonWriter(sw)
            writeJsonValue(writer, zs)
            // close() checks that the document is complete before the buffer is read, and that
            // check can also raise IOException.
            writer.close()
        } catch (e: IOException) {
            // Failures are logged and turned into null, so callers never see an exception from
            // this method.
            Log.e("Ads", "Error when writing JSON.", e)
            return null
        }
        return sw.toString()
    }

    // Writes any supported value recursively. Null and unknown types become JSON null, so an
    // unsupported value never aborts the write. Maps become objects and lists become arrays. A Zs
    // is written as the JSONObject held in its d field.
    @JvmStatic
    @Throws(IOException::class)
    fun writeJsonValue(writer: JsonWriter, value: Any?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        when (value) {
            is Number -> writer.value(value)
            is Boolean -> writer.value(value)
            is String -> writer.value(value)
            is Zs -> writeJsonObject(writer, value.d)
            else -> {
                if (value is Map<*, *>) {
                    writer.beginObject()
                    for (entry in value.entries) {
                        val key = entry.key
                        // Map entries with non-String keys are dropped with no trace, so the
                        // object may hold fewer members than the map.
                        if (key is String) {
                            writeJsonValue(writer.name(key), entry.value)
                        }
                    }
                    writer.endObject()
                    return
                }
                if (value is List<*>) {
                    writer.beginArray()
                    for (item in value) {
                        writeJsonValue(writer, item)
                    }
                    writer.endArray()
                    return
                }
                // Any other type, such as a Set or an array, is written as null rather than
                // failing.
                writer.nullValue()
            }
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun readStringList(array: JSONArray?, list: ArrayList<String>?): List<String> {
        // Appends to the caller's list when one is given and returns that same instance. A null
        // array leaves the list unchanged.
        val result = list ?: ArrayList()
        if (array != null) {
            for (i in 0 until array.length()) {
                // getString turns non-string elements into their text and throws JSONException for
                // indexes it cannot read.
                result.add(array.getString(i))
            }
        }
        return result
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readStringArray(reader: JsonReader): ArrayList<String> {
        // Expects the reader to sit at the start of an array and consumes it through the closing
        // bracket. Any token that nextString rejects throws.
        val list = ArrayList<String>()
        reader.beginArray()
        while (reader.hasNext()) {
            list.add(reader.nextString())
        }
        reader.endArray()
        return list
    }

    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun readJsonObject(reader: JsonReader): JSONObject {
        // Reads one object and recurses with readJsonArray for nested values. Duplicate names keep
        // the last value, because put overwrites.
        val jsonObject = JSONObject()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            val token = reader.peek()
            if (JsonToken.BEGIN_ARRAY == token) {
                jsonObject.put(name, readJsonArray(reader))
                continue
            }
            if (JsonToken.BEGIN_OBJECT == token) {
                jsonObject.put(name, readJsonObject(reader))
                continue
            }
            if (JsonToken.BOOLEAN == token) {
                jsonObject.put(name, reader.nextBoolean())
                continue
            }
            if (JsonToken.NUMBER == token) {
                // Numbers are always read as Double, so 3 becomes 3.0 in the result, and integer
                // types are not preserved.
                jsonObject.put(name, reader.nextDouble())
                continue
            }
            if (JsonToken.STRING != token) {
                // A JSON null token lands here and throws IllegalStateException, because no branch
                // handles null.
                throw IllegalStateException("unexpected json token: $token")
            }
            jsonObject.put(name, reader.nextString())
        }
        reader.endObject()
        return jsonObject
    }

    @JvmStatic
    @Throws(IOException::class, JSONException::class)
    fun readJsonArray(reader: JsonReader): JSONArray {
        // Mirrors readJsonObject for arrays, with the same number and null handling; elements keep
        // their input order.
        val array = JSONArray()
        reader.beginArray()
        while (reader.hasNext()) {
            val token = reader.peek()
            if (JsonToken.BEGIN_ARRAY == token) {
                array.put(readJsonArray(reader))
                continue
            }
            if (JsonToken.BEGIN_OBJECT == token) {
                array.put(readJsonObject(reader))
                continue
            }
            if (JsonToken.BOOLEAN == token) {
                array.put(reader.nextBoolean())
                continue
            }
            if (JsonToken.NUMBER == token) {
                array.put(reader.nextDouble())
                continue
            }
            if (JsonToken.STRING != token) {
                throw IllegalStateException("unexpected json token: $token")
            }
            array.put(reader.nextString())
        }
        reader.endArray()
        return array
    }

    // Escapes bytes the way C-style string literals are written; other non-printables become octal.
    @JvmStatic
    fun escapeBytes(bytes: h0_2): String {
        // The capacity equals the byte count, which is the shortest possible output; escapes only
        // make it longer.
        val builder = StringBuilder(bytes.size())
        var i = 0
        while (i < bytes.size()) {
            // Bytes are signed, so values 128 to 255 arrive negative. They miss the printable
            // range and take the octal branch.
            val b = bytes.byteAt(i).toInt()
            when (b) {
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> {
                    // Printable ASCII from space to tilde is copied as is. Example: the bytes of
                    // a"b give a\"b.
                    if (b in 32..126) {
                        builder.append(b.toChar())
                    } else {
                        // Three octal digits come from bits 6 to 7, 3 to 5 and 0 to 2. Example:
                        // byte 0xFF (-1) gives \377 and byte 0 gives \000.
                        builder.append('\\')
                        builder.append(((b ushr 6 and 3) + 48).toChar())
                        builder.append(((b ushr 3 and 7) + 48).toChar())
                        builder.append(((b and 7) + 48).toChar())
                    }
                }
            }
            i++
        }
        return builder.toString()
    }

    @JvmStatic
    fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
        // All trigger names are read, and the cursor closed, before anything is dropped, so no
        // DROP statement runs while the sqlite_master cursor is open.
        val triggerNames = buildList<String> {
            db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getString(0))
                }
            }
        }
        for (triggerName in triggerNames) {
            // The prefix match is case-sensitive, so only triggers named exactly with this
            // lowercase prefix are dropped; other triggers are kept.
            if (triggerName.startsWith("room_fts_content_sync_", false)) {
                // IF EXISTS lets the call be repeated without failing on a trigger that is already
                // gone.
                db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }

    // Passes no cancellation signal, so the query cannot be cancelled. The caller owns the
    // returned Cursor and must close it.
    @JvmStatic
    fun queryDatabase(db: RoomDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor =
        db.query(sqLiteQuery, null)

    // Asks the nearest bring-into-view responder above the node, or the default parent when there
    // is none, to show rect. A null rect means the node's whole bounds, from (0,0) to its size.
    // Suspends until the parent finishes and returns at once for a detached node.
    @JvmStatic
    suspend fun bringIntoView(node: DelegatableNode, rect: Rect?) {
        if (!node.node.isAttached) {
            return
        }
        // requireLayoutCoordinates throws when the node has no coordinates, so the attachment
        // check above must come first.
        val coordinates = node.requireLayoutCoordinates()
        val parent: BringIntoViewParent?
        if (!node.node.isAttached) {
            parent = null
        } else {
            val found = node.findNearestAncestor(BringIntoViewResponderNode.TraverseKey) as BringIntoViewParent?
            parent = found ?: node.defaultBringIntoViewParent()
        }
        if (parent == null) {
            return
        }
        // The rect lambda is evaluated by the parent, so when rect is null the size is read at
        // that point, not before.
        parent.bringChildIntoView(coordinates) { rect ?: coordinates.size.toSize().toRect() }
    }

    // Throws until initSdkModules has set initialized. After that it resolves the component from
    // Koin's global context, with no qualifier or parameters.
    @JvmStatic
    fun getAnalyticsKoinComponent(): AnalyticsKoinComponent {
        if (!initialized) {
            throw IllegalStateException("Module must be initialized first")
        }
        return GlobalContext.get().get<AnalyticsKoinComponent>(AnalyticsKoinComponent::class, null, null)
    }

    // Follows the same rule as getAnalyticsKoinComponent: fails before initialization, then
    // resolves from the global Koin context.
    @JvmStatic
    fun getCoreKoinComponent(): CoreKoinComponent {
        if (!initialized) {
            throw IllegalStateException("Module must be initialized first")
        }
        return GlobalContext.get().get<CoreKoinComponent>(CoreKoinComponent::class, null, null)
    }

    // Sets up the photo, style and edit SDKs, each once under its own lock and flag. Then, once
    // per process flag, it builds the beauty module's UI config, ad unit ids, Koin modules and
    // startup job. The editor context, studio tracker, pro SDK, feature SDK and camera SDK are set
    // up on every call. Throws if Koin rejects a start or a required id or tag is missing.
    @JvmStatic
    @Throws(KoinAppAlreadyStartedException::class)
    fun initSdkModules(
        application: App,
        analyticsKoinComponent: AppModuleConfig,
        coreKoinComponent: ConfigProvider,
        adsKoinTracking: TrackingConfig
    ) {
        // Each SDK gets its own new ActionConfig instance; none is shared between them.
        val timber = ActionConfig()

        // Locking on the class object means concurrent callers run the setup only once. The flag
        // is set last, inside the lock, after the container and tracker plugins are in place.
        synchronized(PhotoSdk::class.java) {
            if (!PhotoSdk.initialized) {
                // The container must still be empty when the flag is unset; otherwise setup throws
                // rather than overwrite the context it already holds.
                if (PhotoDiContainer.context != null) {
                    throw IllegalStateException("DIContainer đã được khởi tạo trước đó!")
                }
                PhotoDiContainer.context = application.applicationContext
                PhotoDiContainer.config = analyticsKoinComponent
                PhotoDiContainer.actionConfig = timber
                PhotoDiContainer.moduleConfig = analyticsKoinComponent

                // The tracker singleton gains a Firebase plugin and a log plugin; the flag keeps
                // these from being added again.
                val app = PhotoTracker.Companion.getInstance()
                val firebase = analytics2.AnalyticsHolder.getAnalytics()
                app.plugins.add(PhotoFirebasePlugin(firebase))
                app.plugins.add(PhotoLogPlugin())

                PhotoSdk.initialized = true
            }
        }

        val timber2 = ActionConfig()

        // The style SDK follows the same lock-and-flag pattern; setUp has to precede
        // registerPlugins.
        synchronized(StyleSdk::class.java) {
            if (!StyleSdk.initialized) {
                StyleSdk.setUp(application, timber2, analyticsKoinComponent)
                StyleSdk.registerPlugins()
                StyleSdk.initialized = true
            }
        }

        val timber3 = ActionConfig()

        // Mirrors the photo SDK block for the edit SDK, including the check for an already-filled
        // container.
        synchronized(EditSdk::class.java) {
            if (!EditSdk.initialized) {
                if (EditDiContainer.context != null) {
                    throw IllegalStateException("DIContainer has already been initialized!")
                }
                EditDiContainer.context = application.applicationContext
                EditDiContainer.config = analyticsKoinComponent
                EditDiContainer.actionConfig = timber3
                EditDiContainer.moduleConfig = analyticsKoinComponent

                val app = EditTracker.Companion.getInstance()
                val firebase = analytics2.AnalyticsHolder.getAnalytics()
                app.plugins.add(EditFirebasePlugin(firebase))
                app.plugins.add(EditLogPlugin())

                EditSdk.initialized = true
            }
        }

        if (!BeautyModule.initialized) {
            // The flag is raised before the work. If anything below throws, later calls skip this
            // block instead of retrying it.
            BeautyModule.initialized = true
            val context = coreKoinComponent.app

            // The five style objects are created first, and each is then filled by its
            // initializer. Only after that are its fields copied into the config objects below, so
            // the copies see the initialized values.
            val sharedPreferences = UiConfigBuilder()
            sharedPreferences.header = HeaderStyle(context)
            sharedPreferences.button = ButtonStyle()
            sharedPreferences.palette = PaletteStyle()
            sharedPreferences.text = TextStyleSpec()
            sharedPreferences.tag = TagStyle()

            val headerInit = A4.c_2(13)
            val header = sharedPreferences.header
            headerInit.invoke(header)
            val tagInit = A4.c_2(14)
            val tag = sharedPreferences.tag
            tagInit.invoke(tag)
            val paletteInit = A4.c_2(15)
            val palette = sharedPreferences.palette
            paletteInit.invoke(palette)
            val buttonInit = A4.c_2(16)
            val button = sharedPreferences.button
            buttonInit.invoke(button)
            val textInit = A4.c_2(12)
            val text = sharedPreferences.text
            textInit.invoke(text)

            // The header config takes three colors from the header style and a fixed false as its
            // fourth argument.
            val printDebugLog = HeaderConfig(header.primary, header.secondary, header.tertiary, false)

            val buttonConfig = ButtonConfig()
            buttonConfig.first = button.first
            buttonConfig.second = button.second
            buttonConfig.third = button.third
            buttonConfig.fourth = button.fourth

            val appsflyerService = PaletteConfig(palette.first, palette.second, palette.third, palette.fourth, palette.fifth)

            val phoneVersion = V3.n_2(text.value, 14)

            // The tag initializer must have set tag; if it did not, setup stops here with
            // IllegalStateException.
            if (tag.tag == null) {
                throw IllegalStateException("Tag must be initialized first")
            }
            val iapService = TagConfig(tag.resource, tag.tag!!, tag.tag!!)

            // Bundles the header, button, palette, text and tag configs into one UI config, which
            // moduleConfig carries into Koin.
            val foldNamesService = UiConfig(printDebugLog, buttonConfig, appsflyerService, phoneVersion, iapService)

            val submitStateService = Ae.c_2(17, coreKoinComponent)

            val analyticWithVersionService = sdkconfig.e(17)
            val analyticWithScreenNameService = sdkconfig.e(18)
            val adKibanaViewExecutors = E5.a_2(10)
            val purchaseAOAService = E5.a_2(7)
            val adIkbViewExecutors = sdkconfig.b_2()
            val customToasAnalyticsService = phototracking.b_2(1)
            val surveyRepository = phototracking.b_2(2)
            val mAdsIkbViewExecutors = E5.a_2(8)
            val timberExecutors = sdkconfig.c_2(0)
            val mAdsPurchaseAOAService = E5.a_2(9)
            val mAdsExecutors = sdkconfig.c_2(1)
            val customAnalyticsService = Gi.d_2(26)
            val mAdsNetworkExecutors = sdkconfig.c_2(4)
            val customSurveyAnalyticsService = sdkconfig.c_2(5)
            val surveyAnalyticsService = phototracking.b_2(3)
            val phoneVersionExecutors = Gi.d_2(24)
            val mAdsKibanaViewExecutors = Gi.d_2(25)

            // The callbacks are passed by position, so the argument order here must match the
            // constructor's parameter order exactly.
            val analyticsService = SdkCallbacks(
                adKibanaViewExecutors,
                surveyRepository,
                purchaseAOAService,
                customToasAnalyticsService,
                mAdsPurchaseAOAService,
                adIkbViewExecutors,
                mAdsIkbViewExecutors,
                analyticWithVersionService,
                analyticWithScreenNameService,
                timberExecutors,
                mAdsNetworkExecutors,
                customSurveyAnalyticsService,
                surveyAnalyticsService,
                mAdsExecutors,
                mAdsKibanaViewExecutors,
                customAnalyticsService,
                phoneVersionExecutors
            )

            val adsUnitProvide = AdUnitsBuilder()
            adsUnitProvide.idRewardOptionNormal = ""
            adsUnitProvide.idRewardOptionHigh = ""
            adsUnitProvide.idRewardAllFeatureHigh = ""
            adsUnitProvide.idRewardAllFeatureNormal = ""
            adsUnitProvide.idBannerOptionHigh = ""
            adsUnitProvide.idBannerOptionNormal = ""
            adsUnitProvide.idBannerStyleHigh = ""
            adsUnitProvide.idBannerStyleNormal = ""
            adsUnitProvide.rewardAdBeautifyPlusReLoaded = ne.a_2.a
            adsUnitProvide.shouldLoadRewardOptionAd = E5.a_2(22)
            adsUnitProvide.shouldLoadRewardGenOptionAd = E5.a_2(23)

            val rewardAdHolder = lazy(A4.s(19))
            adsUnitProvide.idRewardOptionHigh = "YOUR_REWARD_HIGH_AD_UNIT_ID"
            adsUnitProvide.idRewardOptionNormal = "YOUR_REWARD_NORMAL_AD_UNIT_ID"
            adsUnitProvide.idRewardAllFeatureHigh = "YOUR_REWARD_HIGH_AD_UNIT_ID"
            adsUnitProvide.idRewardAllFeatureNormal = "YOUR_REWARD_NORMAL_AD_UNIT_ID"
            adsUnitProvide.idBannerOptionHigh = "TODO"
            adsUnitProvide.idBannerOptionNormal = "TODO"
            adsUnitProvide.idBannerStyleHigh = "YOUR_BANNER_STYLE_HIGH_AD_UNIT_ID"
            adsUnitProvide.idBannerStyleNormal = "YOUR_BANNER_STYLE_NORMAL_AD_UNIT_ID"

            val rewardAdReloaded = configprovider.a_2(rewardAdHolder, 0)
            val newRewardAdSetter = configprovider.b_2(rewardAdHolder, 0)
            val shouldLoadRewardOptionAd = configprovider.c_2(coreKoinComponent, 0)
            val shouldLoadRewardGenOptionAd = configprovider.c_2(coreKoinComponent, 1)
            adsUnitProvide.rewardAdBeautifyPlusReLoaded = rewardAdReloaded
            adsUnitProvide.shouldLoadRewardOptionAd = shouldLoadRewardOptionAd
            adsUnitProvide.shouldLoadRewardGenOptionAd = shouldLoadRewardGenOptionAd

            // Each of the eight ids is checked in turn. The first one with no characters throws
            // IllegalArgumentException naming the field, before any Koin module is built.
            val idRewardOptionNormal = adsUnitProvide.idRewardOptionNormal
            if (idRewardOptionNormal.length == 0) {
                throw IllegalArgumentException("idRewardOptionNormal is empty")
            }
            val idRewardOptionHigh = adsUnitProvide.idRewardOptionHigh
            if (idRewardOptionHigh.length == 0) {
                throw IllegalArgumentException("idRewardOptionHigh is empty")
            }
            val idRewardAllFeatureHigh = adsUnitProvide.idRewardAllFeatureHigh
            if (idRewardAllFeatureHigh.length == 0) {
                throw IllegalArgumentException("idRewardAllFeatureHigh is empty")
            }
            val idRewardAllFeatureNormal = adsUnitProvide.idRewardAllFeatureNormal
            if (idRewardAllFeatureNormal.length == 0) {
                throw IllegalArgumentException("idRewardAllFeatureNormal is empty")
            }
            val idBannerOptionHigh = adsUnitProvide.idBannerOptionHigh
            if (idBannerOptionHigh.length == 0) {
                throw IllegalArgumentException("idBannerOptionHigh is empty")
            }
            val idBannerOptionNormal = adsUnitProvide.idBannerOptionNormal
            if (idBannerOptionNormal.length == 0) {
                throw IllegalArgumentException("idBannerOptionNormal is empty")
            }
            val idBannerStyleHigh = adsUnitProvide.idBannerStyleHigh
            if (idBannerStyleHigh.length == 0) {
                throw IllegalArgumentException("idBannerStyleHigh is empty")
            }
            val idBannerStyleNormal = adsUnitProvide.idBannerStyleNormal
            if (idBannerStyleNormal.length == 0) {
                throw IllegalArgumentException("idBannerStyleNormal is empty")
            }

            // The ids go in by position, followed by the reload callback and the two load
            // predicates built above.
            val adUnitBuilder = AdUnitIds(
                idRewardOptionNormal,
                idRewardOptionHigh,
                idRewardAllFeatureHigh,
                idRewardAllFeatureNormal,
                idBannerOptionHigh,
                idBannerOptionNormal,
                idBannerStyleHigh,
                idBannerStyleNormal,
                adsUnitProvide.rewardAdBeautifyPlusReLoaded,
                adsUnitProvide.shouldLoadRewardOptionAd,
                adsUnitProvide.shouldLoadRewardGenOptionAd
            )

            // Three modules are loaded: the two shared core modules and one declared from
            // moduleConfig.
            val modules = arrayOfNulls<Module>(3)
            val moduleConfig = ModuleConfig(foldNamesService, submitStateService, analyticsService, adUnitBuilder)
            val serviceConfig = ServiceConfig(config.DebugConfig.isEnableDebugMode, application.getString(com.elrino.aisupercam.R.string.app_name))
            val appConfig = HostAppConfig()
            val app = coreKoinComponent.app
            modules[0] = CoreModules.baseModule
            modules[1] = CoreModules.featureModule
            modules[2] = module(moduleDeclaration = Ac.b_2(13, moduleConfig) as ModuleDeclaration)
            val moduleList = listOf(*modules) as List<Module>

            // Koin may already be running in the host app; then only the modules are added.
            val koinRunning = try {
                // GlobalContext.get throws when Koin has not been started. The catch then starts
                // Koin with the app and the module list, and returns false so the same modules are
                // not loaded twice.
                GlobalContext.get()
                true
            } catch (e: Exception) {
                Log.e("VslTorveTix_isKoinStarted", "", e)
                startKoin(ActionLambda(app, 6, moduleList) as KoinAppDeclaration)
                false
            }
            // When Koin was already running, the modules are added to the existing container
            // instead.
            if (koinRunning) {
                loadKoinModules(moduleList)
            }

            // Firebase is initialized with the app taken from coreKoinComponent, then the
            // host-config and config modules are loaded into whichever Koin instance is running.
            com.google.firebase.FirebaseApp.initializeApp(app)
            loadKoinModules(
                listOf(
                    module(moduleDeclaration = ModuleDefinitions(0, appConfig) as ModuleDeclaration),
                    AppModules.configModule
                )
            )

            // The runner is resolved from Koin and launched on the scope qualified
            // io_coroutine_app. launch returns at once, so the runner may still be working when
            // initialized becomes true.
            val startupRunner = GlobalContext.get().get<StartupRunner>(StartupRunner::class, null, null)
            val qualifier: StringQualifier = named("io_coroutine_app")
            GlobalContext.get().get<CoroutineScope>(CoroutineScope::class, qualifier, null).launch(
                block = ge.a_2(startupRunner, null)
            )
            // The SDK's Koin components can be fetched from here on (getCoreKoinComponent).
            initialized = true
        }

        // Everything from here runs on every call. Each call reads the feature configs again and
        // replaces the editor context's application, storage and config.
        val configVersion = analyticsKoinComponent.features.toolConfig()
        val configVersionService = analyticsKoinComponent.features.exportConfig()
        val configWithVersionService = analyticsKoinComponent.features.historyConfig()
        val sympathyConfigService = analyticsKoinComponent.features.templateConfig()
        val adsService = analyticsKoinComponent.features.adsConfig()

        val configService = sdkconfig.a_2(0)
        val configWithScreenNameService = sdkconfig.a_2(1)
        val configLocalService = sdkconfig.d_2()
        val sympathyWithScreenNameService = sdkconfig.c_2(2)
        val sympathyAdsService = Gi.d_2(29)
        val sympathyRemoteConfigService = sdkconfig.c_2(3)

        // The callbacks are passed by position, in the order the constructor declares.
        val adsBuilder = EditorCallbacks(
            configService,
            configWithScreenNameService,
            configLocalService,
            sympathyWithScreenNameService,
            sympathyAdsService,
            sympathyRemoteConfigService
        )

        val layoutConfig = analyticsKoinComponent.features.layoutConfig()

        // The editor config gets the five feature configs, the callbacks, the layout config and
        // analyticsKoinComponent itself.
        val workflowAdsBuilder = EditorConfig(
            configVersion,
            configVersionService,
            configWithVersionService,
            sympathyConfigService,
            adsService,
            adsBuilder,
            layoutConfig,
            analyticsKoinComponent
        )

        // EditorContext holds the application, a new EditorStorage and the editor config, all of
        // which later readers depend on.
        EditorContext.application = application
        val editorStorage = EditorStorage(application)
        EditorContext.storage = editorStorage

        EditorContext.config = workflowAdsBuilder

        val studioTracker = StudioTracker.Companion.getInstance()
        val analytics = analytics2.AnalyticsHolder.getAnalytics()
        studioTracker.plugins.add(StudioFirebasePlugin(analytics))
        studioTracker.plugins.add(StudioLogPlugin())

        // Under the SDK's lock, the config is replaced on every call while the storage is created
        // only once. Firebase Remote Config is then attached.
        synchronized(ProSdk.lock) {
            ProSdk.config = adsKoinTracking
            if (ProSdk.storage == null) {
                val proStorage = ProStorage(application)
                ProSdk.storage = proStorage
            }

            com.google.firebase.FirebaseApp.initializeApp(application.applicationContext)

            val applicationContext = application.applicationContext

            // The pro tracker gains a log plugin and a Firebase Analytics plugin built from the
            // application context.
            val proTracker = ProTracker.Companion.getInstance()
            proTracker.plugins.add(ProLogPlugin())
            val instance = FirebaseAnalytics.getInstance(applicationContext)
            proTracker.plugins.add(ProFirebasePlugin(instance))

            val sdkInstance = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
            ProSdk.attach(sdkInstance)
        }

        // The feature SDK and the camera SDK each get a new ActionConfig, plus objects built from
        // analyticsKoinComponent and the application.
        FeatureSdk.initialize(
            analyticsKoinComponent, ActionConfig(), Wa.c_2(22, analyticsKoinComponent),
            ce.a_2(analyticsKoinComponent, 1), application
        )
        CameraSdk.initialize(
            application, analyticsKoinComponent, ActionConfig(), ce.a_2(analyticsKoinComponent, 0),
            b5.c_2(analyticsKoinComponent)
        )
    }

    // Picks the splash interstitial ad units from remote config booleans and ids, falling back to
    // positions in the local splash config whenever a remote id has no characters. The number of
    // ids chosen decides the wrapper: two gives DoubleSplashAdUnit, three gives
    // TripleSplashAdUnit, and any other count gives SingleSplashAdUnit with the first id.
    @JvmStatic
    fun createAdUnitConfig(): SplashAdUnits {
        // All flags and ids are read from ConfigKeys.DEFAULT_KEYS on every call, so each call
        // reflects the current remote values.
        val config = ConfigKeys.DEFAULT_KEYS
        // In priority mode, the local interstitial list must hold exactly five entries, so indexes
        // 0 to 4 can be read below; any other size throws IllegalArgumentException.
        if (config.getBoolean(PriorityEnabledKey) &&
            AppStartManager.getVslConfig().splashConfig.interstitialAd.size != 5
        ) {
            throw IllegalArgumentException("[SplashConfig] Please ensure to provide a total of 5 ad units for interstitialAd")
        }
        val adUnits: SplashAdUnits
        // The alternate pair of ids is used only on the first app open while priority mode is on.
        if (config.getBoolean(PriorityEnabledKey) && SettingsProvider.instance().isFirstOpen()) {
            val result: List<String>
            // Example: alternate high floor and ads both enabled, with both remote ids empty,
            // gives [local[3], local[4]], which becomes a DoubleSplashAdUnit.
            if (config.getBoolean(AltHighFloorEnabledKey) && config.getBoolean(AdsEnabledKey)) {
                val admobPartialAdUnit = config.getString(AltHighFloorIdKey)
                val highId = if (admobPartialAdUnit.length == 0) {
                    AppStartManager.getVslConfig().splashConfig.interstitialAd[3]
                } else {
                    admobPartialAdUnit
                }
                val applovinPartialAdUnit = config.getString(AltNormalIdKey)
                result = listOf(
                    highId,
                    if (applovinPartialAdUnit.length == 0) {
                        AppStartManager.getVslConfig().splashConfig.interstitialAd[4]
                    } else {
                        applovinPartialAdUnit
                    }
                )
            } else {
                // Without the alternate high floor, only the alternate normal id is used, falling
                // back to local[4], so this path yields a SingleSplashAdUnit.
                val applovinPartialAdUnit = config.getString(AltNormalIdKey)
                result = listOf(
                    if (applovinPartialAdUnit.length == 0) {
                        AppStartManager.getVslConfig().splashConfig.interstitialAd[4]
                    } else {
                        applovinPartialAdUnit
                    }
                )
            }
            val listAdUnitId = result.toTypedArray()
            // The copy is what gets counted and indexed, so the wrapper is built from its own
            // array.
            val listId = listAdUnitId.copyOf()
            val count = listId.size
            if (count == 0) {
                throw Throwable("No ad unit id provided")
            }
            adUnits = if (count != 2) {
                if (count != 3) SingleSplashAdUnit(listId[0]) else TripleSplashAdUnit(listId[0], listId[1], listId[2])
            } else {
                DoubleSplashAdUnit(listId[0], listId[1])
            }
        } else {
            // Ids are added in the order high floor, medium floor, normal, and the wrapper
            // receives them in that order.
            val result = ArrayList<String>()
            // Example: priority mode with the high floor on, the medium floor off, ads on and a
            // normal id set gives [high, normal], which becomes a DoubleSplashAdUnit.
            if (config.getBoolean(PriorityEnabledKey)) {
                if (config.getBoolean(HighFloorEnabledKey) && config.getBoolean(AdsEnabledKey)) {
                    val admobPartialAdUnit = config.getString(HighFloorIdKey)
                    result.add(
                        if (admobPartialAdUnit.length == 0) {
                            AppStartManager.getVslConfig().splashConfig.interstitialAd[0]
                        } else {
                            admobPartialAdUnit
                        }
                    )
                }
                // Adding the medium floor as well makes three ids, which gives a
                // TripleSplashAdUnit.
                if (config.getBoolean(MediumFloorEnabledKey) && config.getBoolean(AdsEnabledKey)) {
                    val applovinPartialAdUnit = config.getString(MediumFloorIdKey)
                    result.add(
                        if (applovinPartialAdUnit.length == 0) {
                            AppStartManager.getVslConfig().splashConfig.interstitialAd[1]
                        } else {
                            applovinPartialAdUnit
                        }
                    )
                }
            } else if (config.getBoolean(SingleHighFloorEnabledKey) && config.getBoolean(AdsEnabledKey)) {
                // Outside priority mode, only the single high-floor flag can add an id ahead of
                // the normal one, and it falls back to local[0].
                val admobPartialAdUnit = config.getString(HighFloorIdKey)
                result.add(
                    if (admobPartialAdUnit.length == 0) {
                        AppStartManager.getVslConfig().splashConfig.interstitialAd[0]
                    } else {
                        admobPartialAdUnit
                    }
                )
            }
            // The normal id is always added, so this path produces at least one id.
            var splashAdUnit = config.getString(NormalIdKey)
            if (splashAdUnit.length == 0) {
                // getOrNull avoids an index error when the local list has fewer than three
                // entries.
                splashAdUnit = AppStartManager.getVslConfig().splashConfig.interstitialAd.getOrNull(2) ?: ""
            }
            result.add(splashAdUnit)

            val listAdUnitId = result.toTypedArray()
            val listId = listAdUnitId.copyOf()
            val count = listId.size
            if (count == 0) {
                throw Throwable("No ad unit id provided")
            }
            adUnits = if (count != 2) {
                if (count != 3) SingleSplashAdUnit(listId[0]) else TripleSplashAdUnit(listId[0], listId[1], listId[2])
            } else {
                DoubleSplashAdUnit(listId[0], listId[1])
            }
        }
        return adUnits
    }

    // Builds the in-app update manager singleton on first call, with its remote key and update
    // type 1. The first call's context is used to create the preferences, unless preferences
    // already exist, and to get Firebase Analytics. Later calls return the same instance whatever
    // context is passed.
    @JvmStatic
    fun initInAppUpdateManager(context: CameraActivity): InAppUpdateManager {
        if (InAppUpdateManager.instance == null) {
            val manager = InAppUpdateManager()
            manager.remoteKey = "off_pop_up_update"
            manager.updateType = 1
            InAppUpdateManager.instance = manager

            val dataLocal = UpdatePreferences.sharedPreferences
            // Preferences that are already set are kept, so only the first call that finds none
            // creates the private in_app_update_prefs file.
            if (dataLocal == null) {
                val newDataLocal = context
                    .getSharedPreferences("in_app_update_prefs", Context.MODE_PRIVATE)
                UpdatePreferences.sharedPreferences = newDataLocal
            }

            UpdateAnalytics.firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }

        return InAppUpdateManager.instance!!
    }

    // Returns a state that starts at the flow's current value and is then updated by collecting
    // the flow while the lifecycle is at least STARTED. The remembered-value reads must keep their
    // order: collector, state, effect block, effect.
    @JvmStatic
    fun collectFlowWithLifecycle(flow: StateFlow<Any?>, composer: Composer): Y_2 {
        val keys = arrayOfNulls<Any>(4)
        keys[0] = flow
        val localLifecycleOwner = LocalLifecycleOwner
        // The lifecycle owner comes from the composition, so a host with a different owner gets
        // its own lifecycle key.
        val lifecycleOwner = (composer as ComposerImpl).consume(localLifecycleOwner) as LifecycleOwner
        val minActiveState = Lifecycle.State.STARTED
        val context = EmptyCoroutineContext
        // The state starts at flow.value, so the first frame shows the current value before any
        // collection has run.
        val initialValue = flow.value
        val lifecycle = lifecycleOwner.lifecycle
        keys[1] = lifecycle
        keys[2] = minActiveState
        keys[3] = context
        val composerImpl = composer as ComposerImpl
        // All four comparisons run, with no short-circuit, so each one records its slot even when
        // an earlier one already changed.
        val inputsChanged = composerImpl.changedInstance(lifecycle) or composerImpl.changed(minActiveState.ordinal) or
            composerImpl.changedInstance(context) or composerImpl.changedInstance(flow)
        var producer = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // A new flow, lifecycle, state or context produces a new collector block, and that in turn
        // changes the effect below.
        if (inputsChanged || producer == empty) {
            // The collector of collectAsStateWithLifecycle: it collects only while the lifecycle is
            // at least STARTED, in the given context unless that is empty.
            val collectBlock: suspend ProduceStateScope<Any?>.() -> Unit = {
                lifecycle.repeatOnLifecycle(minActiveState) {
                    if (context == EmptyCoroutineContext) {
                        flow.collect { value = it }
                    } else withContext(context) {
                        flow.collect { value = it }
                    }
                }
            }
            // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and
            // starts it again on return, which keeps background collection off.
            composerImpl.updateRememberedValue(collectBlock)
            producer = collectBlock
        }
        val producerBlock = producer as suspend ProduceStateScope<Any?>.() -> Unit
        var stateHolder = composerImpl.rememberedValue()
        if (stateHolder == empty) {
            // The state is created once and is not reset when the flow changes; the value changes
            // only when the new collector writes one.
            stateHolder = mutableStateOf(initialValue)
            composerImpl.updateRememberedValue(stateHolder)
        }
        val state = stateHolder as Y_2
        // The keys are copied before the effect is built, so the effect compares a fixed snapshot
        // of flow, lifecycle, minimum state and context.
        val keysCopy = keys.copyOf(4)
        // The effect block is rebuilt only when the collector instance changes; otherwise the
        // remembered block is reused.
        val blockChanged = composerImpl.changedInstance(producerBlock)
        var effectBlock = composerImpl.rememberedValue()
        if (blockChanged || effectBlock == empty) {
            // produceState's effect: runs the producer on a scope that writes into state.
            val produce: suspend CoroutineScope.() -> Unit = {
                val scope = this
                val producerScope = object : ProduceStateScope<Any?>, MutableState<Any?> by state, CoroutineScope by scope {
                    // Suspends until the coroutine is cancelled, and then runs onDispose in the
                    // finally block, so cleanup happens when the effect ends.
                    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
                        try {
                            suspendCancellableCoroutine<Nothing> { }
                        } finally {
                            onDispose()
                        }
                    }
                }
                producerScope.producerBlock()
            }
            effectBlock = produce
            composerImpl.updateRememberedValue(effectBlock)
        }
        val launchedBlock = effectBlock as suspend CoroutineScope.() -> Unit
        // The effect's coroutine context comes from the composer's apply context, the one that
        // launched effects run on.
        val effectContext = composerImpl.applyCoroutineContext
        val effectKeys = keysCopy.copyOf(keysCopy.size)
        var any = false
        // The effect restarts when any of the four keys changed. The loop calls changed on every
        // key, so each slot stays in step.
        for (key in effectKeys) {
            any = any or composerImpl.changed(key)
        }
        val rememberedEffect = composerImpl.rememberedValue()
        // A new LaunchedEffectImpl is remembered when keys change. Compose cancels the one it
        // replaces when it is forgotten and launches the new one when it is remembered.
        if (any || rememberedEffect == empty) {
            composerImpl.updateRememberedValue(LaunchedEffectImpl(effectContext, launchedBlock))
        }
        // Callers that read value subscribe their scope, so each emission recomposes them.
        return state
    }
}
