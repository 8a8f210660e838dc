/*
 * Renders the body of a padded scaffold in one of two layouts chosen by variant: 0 hosts route
 * content for a navigation record, and any other value builds an editor screen with an image, a
 * title, a row of five action buttons, an "Edit More" pill and an optional banner ad. Both paths
 * first merge the caller's change flags with a check on the padding argument and skip the whole
 * body when the composer allows it. Otherwise they emit layout nodes through the composer in
 * strict open/close order, and keep click callbacks in replace groups so each callback is rebuilt
 * only when its captured inputs change. The four captures are untyped and are cast differently per
 * variant, so whoever builds this object must pass objects that match the chosen variant.
 */
package screens

import ads.AdRequestContext
import android.app.Activity
import android.net.Uri
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import billing.ui.BillingUtils
import com.google.android.gms.internal.measurement.u1_2
import com.google.android.gms.internal.measurement.w1_2
import common.ClickWrapper
import editor.ActionClick
import editor.EditorState
import graphics.Shapes
import images.ImageLoader
import lambdas.TriFunction
import layout.Arrangements
import layout.Boxes
import layout.ColumnPolicy
import layout.Columns
import layout.InnerPadding
import layout.RowPolicy
import layout.Rows
import layout.Spacers
import layout.Spacing
import material.IconImage
import material.TextLabel
import measure.ImageScale
import measure.LayoutPolicy
import measure.ScaleModes
import nav.NavRecord
import node.NodeFactory
import node.NodeOps
import node.NodeSetter
import painting.IconPainter
import promo.BannerAd
import routing.RouteHost
import runtime.ComposerApi
import runtime.ComposerImpl
import runtime.EmptyMarker
import runtime.EmptyState
import runtime.Groups
import runtime.LocalKey
import runtime.LocalMap
import runtime.StateValueHolder
import runtime.Updater
import shapes.CornerDp
import shapes.RoundedShape
import shapes.RoundedShapes
import text.Anchor
import theme.Dimensions
import theme.FrameFactory
import theme.ThemeLocals
import ui.Alignments
import ui.BoxAlignment
import ui.HorizontalBias
import ui.ModifierRoot
import ui.Modifiers
import ui.UiModifier
import ui.VerticalBias

/**
 * Content lambda that receives the scaffold padding; [variant] 0 hosts the navigation graph,
 * any other value draws the editor screen with its image, action buttons and "Edit More" pill.
 */
class PaddedContent(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val variant: Int,
) : TriFunction {

    /**
     * Always returns Unit; the real output is the UI emitted through the composer. padding,
     * composer and changed are cast without checks, so arguments of other types raise
     * ClassCastException.
     */
    override fun invoke(padding: Any, composer: Any?, changed: Any?): Any {
        val third = thirdCapture
        val second = secondCapture
        // Sentinel held in a remembered slot that has never been written; it is compared by
        // identity so that a stored null still counts as a real value.
        val empty: EmptyState = EmptyMarker.instance
        val fourth = fourthCapture
        val modifier: ModifierRoot = ModifierRoot.base
        val first = firstCapture
        when (variant) {
            0 -> {
                val innerPadding = padding as InnerPadding
                val composerApi = composer as ComposerApi
                val flags = (changed as Number).toInt()
                // When bits 1–2 of flags are clear, the caller gave no change information for
                // padding, so the composer is asked directly: 4 marks it changed and 2 marks it
                // the same. For example, flags 0 with unchanged padding gives dirty 2, and flags
                // 16 gives 18.
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composerApi as ComposerImpl).changed(innerPadding)) 4 else 2)
                } else {
                    flags
                }
                // Skipping requires the masked bits to equal exactly 18, meaning padding is the
                // same, bit 16 is set and bit 0 is clear, and the composer must also report it may
                // skip. A dirty value of 2 therefore still recomposes.
                if ((dirty and 0x13) == 18 && (composerApi as ComposerImpl).isSkipping()) {
                    (composerApi as ComposerImpl).skipToGroupEnd()
                } else {
                    val paddedModifier: UiModifier = androidx.compose.foundation.layout.a_2.b(modifier, innerPadding)
                    val impl = composerApi as ComposerImpl
                    // Opens a replace group whose only slot holds the navigation callback; the
                    // matching endGroup must run before RouteHost so that slot positions stay
                    // stable between compositions.
                    impl.startReplaceGroup(256326221)
                    val activity = second as Activity
                    val activityChanged = impl.changedInstance(activity)
                    val navRecord = first as NavRecord
                    val navChanged = activityChanged or impl.changedInstance(navRecord)
                    val state = third as StateValueHolder
                    val stateChanged = navChanged or impl.changed(state)
                    val handler = fourth as ScreenHandler
                    // The four checks are combined with a non-short-circuit or, so every
                    // changed/changedInstance call runs and advances the composer's slot reads
                    // even when an earlier input already differs.
                    val invalid = stateChanged or impl.changedInstance(handler)
                    var callback = impl.rememberedValue()
                    // A new NavigationCallback is created when any of the four inputs differs, or
                    // on first composition when the slot still holds the sentinel. Otherwise the
                    // stored instance is reused, so RouteHost sees the same lambda object across
                    // recompositions.
                    if (invalid || callback === empty) {
                        callback = NavigationCallback(activity, navRecord, handler, state, 0)
                        impl.updateRememberedValue(callback)
                    }
                    val onNavigate = callback as Function1<*, *>
                    impl.endGroup(false)
                    // first is cast to NavRecord again here and passed with the padded modifier;
                    // the nulls and the two trailing zeros leave RouteHost's other options at
                    // whatever its defaults are.
                    RouteHost.content(
                        first as NavRecord, paddedModifier, null, null, null, null, null, null, null,
                        onNavigate, impl, 0, 0,
                    )
                }
                return Unit
            }
            else -> {
                val paddingValues = padding as InnerPadding
                val composerApi = composer as ComposerApi
                val flags = (changed as Number).toInt()
                // Same flag merge and skip rule as the navigation branch, applied to the padding
                // in this layout.
                val dirty = if ((flags and 6) == 0) {
                    flags or (if ((composerApi as ComposerImpl).changed(paddingValues)) 4 else 2)
                } else {
                    flags
                }
                if ((dirty and 0x13) == 18 && (composerApi as ComposerImpl).isSkipping()) {
                    (composerApi as ComposerImpl).skipToGroupEnd()
                } else {
                    val background = com.facebook.applinks.b_2.f(composerApi, 2131100674)
                    val shape: AdRequestContext = Shapes.rectangle
                    // The outer column's modifier chains the color resolved from the resource, the
                    // shared rectangle shape and the scaffold padding in that order.
                    val rootModifier: UiModifier = androidx.compose.foundation.layout.a_2.b(
                        androidx.compose.foundation.a_2.b(modifier, background, shape)
                            .then(androidx.compose.foundation.layout.c_2.b),
                        paddingValues,
                    )
                    val centerHorizontally: HorizontalBias = Alignments.centerHorizontally
                    // Children are stacked from the top and centered horizontally.
                    val columnPolicy: ColumnPolicy =
                        Columns.measurePolicy(Arrangements.top, centerHorizontally, composerApi, 48)
                    val impl = composerApi as ComposerImpl
                    // The key hash and current locals are read before the node is started, because
                    // they must describe the group that encloses the new node.
                    val columnHash = impl.compoundKeyHash
                    val columnLocals: LocalMap = impl.currentLocals()
                    val columnModifier = Modifiers.materialize(composerApi, rootModifier)
                    val constructor: NodeFactory = NodeOps.constructor
                    // On first composition a fresh layout node is created; on later passes the
                    // existing node at this position is reused and only its properties are
                    // updated.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    val setMeasurePolicy: NodeSetter = NodeOps.setMeasurePolicy
                    Updater.set(composerApi, columnPolicy, setMeasurePolicy)
                    val setLocals: NodeSetter = NodeOps.setLocals
                    Updater.set(composerApi, columnLocals, setLocals)
                    val setHash: NodeSetter = NodeOps.setHash
                    // The hash is written only when inserting or when the stored value no longer
                    // matches, which avoids a redundant node update on every recomposition.
                    if (impl.inserting || impl.rememberedValue() != columnHash) {
                        Groups.updateHash(columnHash, impl, columnHash, setHash)
                    }
                    val setModifier: NodeSetter = NodeOps.setModifier
                    Updater.set(composerApi, columnModifier, setModifier)
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // Weight 1 with fill true gives this box all column height left after the
                    // other children are measured, so the image area grows or shrinks with the
                    // screen while the title, buttons and pill keep their own sizes.
                    val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val center: BoxAlignment = Alignments.center
                    val boxPolicy: LayoutPolicy = Boxes.measurePolicy(center, false)
                    val boxHash = impl.compoundKeyHash
                    val boxLocals: LocalMap = impl.currentLocals()
                    val boxModifier = Modifiers.materialize(composerApi, weightElement)
                    // The centered box is a child of the outer column and stays open until the
                    // endGroup after the image is drawn.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(composerApi, boxPolicy, setMeasurePolicy)
                    Updater.set(composerApi, boxLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != boxHash) {
                        Groups.updateHash(boxHash, impl, boxHash, setHash)
                    }
                    Updater.set(composerApi, boxModifier, setModifier)
                    // In this branch first must be an EditorState; it supplies the image URI, text
                    // resources, icon and the showAd flag.
                    val editorState = first as EditorState
                    val imageUri: Uri = editorState.imageUri
                    val contentScale: ImageScale = ScaleModes.contentScale
                    val startPadding = Dimensions.scaled(16)
                    val endPadding = Dimensions.scaled(16)
                    val imagePadding: UiModifier = androidx.compose.foundation.layout.a_2.f(
                        modifier, startPadding, Dimensions.scaled(24), endPadding, Dimensions.scaled(31),
                    )
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val imageBase: UiModifier = imagePadding.then(fillWidth)
                    val topStartRadius = Dimensions.scaled(12)
                    val topEndRadius = Dimensions.scaled(12)
                    val bottomRadius = 0f
                    // Two corners get a 12-unit radius and the other two get 0, so only one edge
                    // of the image is rounded.
                    val imageModifier: UiModifier = u1_2.d(
                        imageBase,
                        RoundedShape(
                            CornerDp(topStartRadius), CornerDp(topEndRadius),
                            CornerDp(bottomRadius), CornerDp(bottomRadius),
                        ),
                    )
                    // The image is drawn from the URI using the shared content scale; the final
                    // integer is the change-flag mask passed to the loader.
                    ImageLoader.load(imageUri, imageModifier, null, null, null, contentScale, 0.0f, null, 0, composerApi, 1572912)
                    // Closes the weighted box node; everything after this is placed directly in
                    // the outer column again.
                    impl.endGroup(true)
                    val title = w1_2.r(composerApi, editorState.titleRes)
                    val typographyKey: LocalKey = ThemeLocals.typography
                    // The typography is read from the current composition locals, so the title
                    // follows the theme in effect at this point in the tree.
                    val titleStyle: Anchor = (impl.consume(typographyKey) as FrameFactory).titleStyles.large
                    TextLabel.show(
                        title, null, com.facebook.applinks.b_2.f(composerApi, 2131100670), 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composerApi, 0, 0, 65530,
                    )
                    Spacers.place(composerApi, androidx.compose.foundation.layout.c_2.b(modifier, Dimensions.scaled(16)))
                    val rowBase: UiModifier = androidx.compose.foundation.layout.a_2.e(modifier, Dimensions.scaled(30), 0.0f, 2)
                    val start: HorizontalBias = Alignments.start
                    val rowModifier: UiModifier = rowBase.then(HorizontalAlignElement(start))
                    val buttonSpacing = Dimensions.scaled(15)
                    // The button row puts 15 scaled units between its children and aligns them to
                    // the top.
                    val buttonRowPolicy: RowPolicy =
                        Rows.measurePolicy(Spacing(buttonSpacing), Alignments.top, composerApi, 0)
                    val buttonRowHash = impl.compoundKeyHash
                    val buttonRowLocals: LocalMap = impl.currentLocals()
                    val buttonRowModifier = Modifiers.materialize(composerApi, rowModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(composerApi, buttonRowPolicy, setMeasurePolicy)
                    Updater.set(composerApi, buttonRowLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != buttonRowHash) {
                        Groups.updateHash(buttonRowHash, impl, buttonRowHash, setHash)
                    }
                    Updater.set(composerApi, buttonRowModifier, setModifier)
                    // Each of the five buttons has its own replace group with a distinct key, so
                    // their remembered callbacks sit in separate slots and cannot be swapped when
                    // one is recomposed.
                    impl.startReplaceGroup(178593818)
                    val onAction = fourth as Function1<*, *>
                    val firstChanged = impl.changed(onAction)
                    var firstClick = impl.rememberedValue()
                    if (firstChanged || firstClick === empty) {
                        // ActionClick pairs a fixed index with the shared onAction handler; the
                        // five buttons use indices 0 to 4 in the order they appear.
                        firstClick = ActionClick(0, onAction)
                        impl.updateRememberedValue(firstClick)
                    }
                    val onFirstClick = firstClick as Function0<*>
                    impl.endGroup(false)
                    // first button; it and the next three pass false as the second argument, while
                    // the fifth passes true.
                    BillingUtils.actionButton(2131231843, false, onFirstClick, null, composerApi, 48)
                    impl.startReplaceGroup(178602562)
                    val secondChanged = impl.changed(onAction)
                    var secondClick = impl.rememberedValue()
                    if (secondChanged || secondClick === empty) {
                        secondClick = ActionClick(1, onAction)
                        impl.updateRememberedValue(secondClick)
                    }
                    val onSecondClick = secondClick as Function0<*>
                    impl.endGroup(false)
                    BillingUtils.actionButton(2131231839, false, onSecondClick, null, composerApi, 48)
                    impl.startReplaceGroup(178611425)
                    val thirdChanged = impl.changed(onAction)
                    var thirdClick = impl.rememberedValue()
                    if (thirdChanged || thirdClick === empty) {
                        thirdClick = ActionClick(2, onAction)
                        impl.updateRememberedValue(thirdClick)
                    }
                    val onThirdClick = thirdClick as Function0<*>
                    impl.endGroup(false)
                    BillingUtils.actionButton(2131231824, false, onThirdClick, null, composerApi, 48)
                    impl.startReplaceGroup(178620546)
                    val fourthChanged = impl.changed(onAction)
                    var fourthClick = impl.rememberedValue()
                    if (fourthChanged || fourthClick === empty) {
                        fourthClick = ActionClick(3, onAction)
                        impl.updateRememberedValue(fourthClick)
                    }
                    val onFourthClick = fourthClick as Function0<*>
                    impl.endGroup(false)
                    BillingUtils.actionButton(2131231826, false, onFourthClick, null, composerApi, 48)
                    impl.startReplaceGroup(178629504)
                    val fifthChanged = impl.changed(onAction)
                    var fifthClick = impl.rememberedValue()
                    if (fifthChanged || fifthClick === empty) {
                        fifthClick = ActionClick(4, onAction)
                        impl.updateRememberedValue(fifthClick)
                    }
                    val onFifthClick = fifthClick as Function0<*>
                    impl.endGroup(false)
                    BillingUtils.actionButton(2131231827, true, onFifthClick, null, composerApi, 48)
                    // Closes the button row node opened before the five replace groups.
                    impl.endGroup(true)
                    Spacers.place(composerApi, androidx.compose.foundation.layout.c_2.b(modifier, Dimensions.scaled(16)))
                    val pillModifier: UiModifier = androidx.compose.foundation.a_2.b(
                        u1_2.d(
                            androidx.compose.foundation.layout.a_2.e(modifier, Dimensions.scaled(16), 0.0f, 2).then(fillWidth),
                            RoundedShapes.of(Dimensions.scaled(100)),
                        ),
                        com.facebook.applinks.b_2.f(composerApi, 2131100669),
                        shape,
                    )
                    impl.startReplaceGroup(1514773036)
                    // In this branch second is a no-argument callback; it is wrapped once in
                    // ClickWrapper and stored so that the clickable modifier gets a stable
                    // instance.
                    val onEditMore = second as Function0<*>
                    val editMoreChanged = impl.changed(onEditMore)
                    var editMoreClick = impl.rememberedValue()
                    if (editMoreChanged || editMoreClick === empty) {
                        editMoreClick = ClickWrapper(4, onEditMore)
                        impl.updateRememberedValue(editMoreClick)
                    }
                    val onEditMoreClick = editMoreClick as Function0<*>
                    impl.endGroup(false)
                    // The click handler is attached on top of the rounded, colored pill modifier,
                    // so the whole pill area responds to taps.
                    val clickableModifier: UiModifier =
                        androidx.compose.foundation.a_2.e(pillModifier, false, null, onEditMoreClick, 7)
                    val pillBoxPolicy: LayoutPolicy = Boxes.measurePolicy(center, false)
                    val pillBoxHash = impl.compoundKeyHash
                    val pillBoxLocals: LocalMap = impl.currentLocals()
                    val pillBoxModifier = Modifiers.materialize(composerApi, clickableModifier)
                    // The pill box centers its single child, the icon-and-label row created below.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(composerApi, pillBoxPolicy, setMeasurePolicy)
                    Updater.set(composerApi, pillBoxLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != pillBoxHash) {
                        Groups.updateHash(pillBoxHash, impl, pillBoxHash, setHash)
                    }
                    Updater.set(composerApi, pillBoxModifier, setModifier)
                    val centerVertically: VerticalBias = Alignments.centerVertically
                    // Inside the pill the icon, a 10-unit spacer and the label are laid out left
                    // to right and centered vertically.
                    val pillRowPolicy: RowPolicy = Rows.measurePolicy(Arrangements.start, centerVertically, composerApi, 48)
                    val pillRowHash = impl.compoundKeyHash
                    val pillRowLocals: LocalMap = impl.currentLocals()
                    val pillRowModifier = Modifiers.materialize(composerApi, modifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(constructor)
                    } else {
                        impl.useNode()
                    }
                    Updater.set(composerApi, pillRowPolicy, setMeasurePolicy)
                    Updater.set(composerApi, pillRowLocals, setLocals)
                    if (impl.inserting || impl.rememberedValue() != pillRowHash) {
                        Groups.updateHash(pillRowHash, impl, pillRowHash, setHash)
                    }
                    Updater.set(composerApi, pillRowModifier, setModifier)
                    // The icon painter comes from the editor state's icon resource and is tinted
                    // with the same color resource used for the screen background and the pill
                    // label.
                    val icon: IconPainter = u1_2.m(editorState.iconRes, composerApi, 0)
                    val iconTint = com.facebook.applinks.b_2.f(composerApi, 2131100674)
                    IconImage.draw(
                        icon, "Edit More",
                        androidx.compose.foundation.layout.a_2.e(modifier, 0.0f, Dimensions.scaled(11.5), 1),
                        iconTint, composerApi, 48, 0,
                    )
                    Spacers.place(composerApi, androidx.compose.foundation.layout.c_2.h(Dimensions.scaled(10)))
                    TextLabel.show(
                        w1_2.r(composerApi, editorState.labelRes), null,
                        com.facebook.applinks.b_2.f(composerApi, 2131100674), 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, (impl.consume(typographyKey) as FrameFactory).bodyStyles.medium,
                        composerApi, 0, 0, 65530,
                    )
                    // The first endGroup closes the inner pill row and the second closes the pill
                    // box; both must run before the banner is added to the outer column.
                    impl.endGroup(true)
                    impl.endGroup(true)
                    // The ad is shown only when a BannerAd was captured and the editor state
                    // allows it; otherwise a taller spacer takes its place.
                    val bannerAd = third as BannerAd?
                    if (bannerAd != null && editorState.showAd) {
                        // The two outcomes use different replace group keys, so switching between
                        // ad and no ad replaces the group's contents instead of reusing the other
                        // branch's slots.
                        impl.startReplaceGroup(-285637111)
                        Spacers.place(composerApi, androidx.compose.foundation.layout.c_2.b(modifier, Dimensions.scaled(13)))
                        android.support.v4.media.session.a_2.a(bannerAd, null, null, composerApi, 0)
                        impl.endGroup(false)
                    } else {
                        impl.startReplaceGroup(-285493209)
                        Spacers.place(composerApi, androidx.compose.foundation.layout.c_2.b(modifier, Dimensions.scaled(39)))
                        impl.endGroup(false)
                    }
                    // Closes the outer column node, balancing the startReusableNode that opened it
                    // at the start of this branch.
                    impl.endGroup(true)
                }
                return Unit
            }
        }
    }
}
