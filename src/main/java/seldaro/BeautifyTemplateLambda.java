/*
 * Compose content for BeautifyTemplateActivity, split by variant. Variant 0 wraps the screen in
 * ContentWrapper, passing a remembered variant-1 instance as its content. Variant 1 collects the
 * view model's UI, image and progress flows, starts a launched effect and renders
 * MiscUtils.EditScreen. Each callback given to the screen is cached in the composer's slots and
 * keyed on the activity, so recompositions reuse the same objects until the activity instance
 * changes. Both variants return Unit without emitting anything when Compose says they may skip.
 */
package seldaro;

import app.beautify.template.BeautifyTemplateAction;
import app.beautify.template.BeautifyTemplateCallback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import kotlin.Lazy;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.beautify.SeldaRoState;
import app.beautify.BeautifyTemplateViewModel;
import app.beautify.TemplateCoroutine;

import ui.ContentWrapperKt;

import com.zallalio.beautify_template.internal.ui.activity.BeautifyTemplateActivity;

import ads.banner.NativeAdController;

import app.core.AppUtils;

import app.util.MiscUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BeautifyTemplateLambda implements Function2 {
    /**
     * Chooses the branch in invoke: 0 gives the wrapper, any other value gives the edit-screen
     * body.
     */
    public final int variant;
    public final BeautifyTemplateActivity activity;

    public BeautifyTemplateLambda(BeautifyTemplateActivity beautifyTemplateActivity, int variant) {
        this.variant = variant;
        this.activity = beautifyTemplateActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObject;
                Composer composerImpl;
                // When the low two bits of changed equal 2 and the composer reports skipping,
                // skipToGroupEnd keeps the previous output instead of emitting the content again.
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // rememberComposableLambda keeps one lambda instance for this call site across
                    // recompositions, so ContentWrapper gets a stable content function for this
                    // activity's variant-1 body.
                    ContentWrapperKt.ContentWrapper(false, (Function2) ComposableLambdaKt.rememberComposableLambda(573773502, true, new BeautifyTemplateLambda(this.activity, 1), composer, 54), composer, 48);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                Composer composerImpl;
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    BeautifyTemplateActivity beautifyTemplateActivity = this.activity;
                    // Throws NullPointerException here if activity is null, before anything is
                    // read from it.
                    beautifyTemplateActivity.getClass();
                    Composer currentComposer = composer;
                    // Opens the group closed by the last endReplaceGroup in this branch; every
                    // start here needs its matching end, or the composer's group structure breaks.
                    currentComposer.startReplaceGroup(-1087289170);
                    Lazy lazy = beautifyTemplateActivity.viewModelLazy;
                    // Each getValue on the Lazy returns the same view model. The UI-state flow is
                    // collected with lifecycle awareness, while the image and progress flows use
                    // plain collectAsState.
                    State collectAsStateWithLifecycle = AppUtils.collectFlowWithLifecycle(((BeautifyTemplateViewModel) lazy.getValue()).getUiState(), currentComposer);
                    State imageState = SnapshotStateKt.collectAsState(((BeautifyTemplateViewModel) lazy.getValue()).getImageState(), null, currentComposer, 0, 1);
                    State progressState = SnapshotStateKt.collectAsState(((BeautifyTemplateViewModel) lazy.getValue()).getProgressState(), null, currentComposer, 0, 1);
                    // Reading LocalContext ties this scope to context changes, which feed the
                    // effect's key check below.
                    Context context = currentComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    Unit unit = Unit.INSTANCE;
                    currentComposer.startReplaceGroup(725226889);
                    // The effect is rebuilt when the activity or context differs from the last
                    // composition, or on first composition while the slot still holds the empty
                    // marker.
                    boolean effectChanged = currentComposer.changed(beautifyTemplateActivity) | currentComposer.changed(context);
                    Object effect = currentComposer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (effectChanged || effect == empty) {
                        effect = new TemplateCoroutine(beautifyTemplateActivity, context, null, 3);
                        currentComposer.updateRememberedValue(effect);
                    }
                    Function2 function2 = (Function2) effect;
                    currentComposer.endReplaceGroup();
                    // Keyed on Unit, which never changes, so the coroutine starts once when this
                    // content enters composition and is cancelled when it leaves; a
                    // TemplateCoroutine rebuilt later does not restart it.
                    EffectsKt.LaunchedEffect(unit, function2, currentComposer, 6);
                    // Each getValue reads the current value and registers this scope to recompose
                    // when that state changes.
                    SeldaRoState beautifyTemplateUiState = (SeldaRoState) collectAsStateWithLifecycle.getValue();
                    Bitmap bitmap = (Bitmap) imageState.getValue();
                    Bitmap progressBitmap = (Bitmap) progressState.getValue();
                    BeautifyTemplateViewModel beautifyTemplateViewModel = (BeautifyTemplateViewModel) lazy.getValue();
                    // The ad controller comes from another lazy on the activity and is passed to
                    // the screen as is.
                    NativeAdController nativeAdController = (NativeAdController) beautifyTemplateActivity.messageControllerLazy.getValue();

                    // Each of the seven blocks caches one BeautifyTemplateAction, numbered 0 to 6,
                    // in its own group; they must run in this order on every composition, because
                    // remembered values are read from slots by position.
                    currentComposer.startReplaceGroup(725233707);
                    boolean changed0 = currentComposer.changed(beautifyTemplateActivity);
                    Object action0 = currentComposer.rememberedValue();
                    // A new action is made only when the activity changed or the slot is empty,
                    // which keeps the callback's identity stable so EditScreen does not see it as
                    // a new argument.
                    if (changed0 || action0 == empty) {
                        action0 = new BeautifyTemplateAction(beautifyTemplateActivity, 0);
                        currentComposer.updateRememberedValue(action0);
                    }
                    Function0 onAction0 = (Function0) action0;
                    currentComposer.endReplaceGroup();

                    currentComposer.startReplaceGroup(725239692);
                    boolean changed1 = currentComposer.changed(beautifyTemplateActivity);
                    Object action1 = currentComposer.rememberedValue();
                    if (changed1 || action1 == empty) {
                        action1 = new BeautifyTemplateAction(beautifyTemplateActivity, 1);
                        currentComposer.updateRememberedValue(action1);
                    }
                    Function0 onAction1 = (Function0) action1;
                    currentComposer.endReplaceGroup();

                    currentComposer.startReplaceGroup(725258337);
                    boolean changed2 = currentComposer.changed(beautifyTemplateActivity);
                    Object action2 = currentComposer.rememberedValue();
                    if (changed2 || action2 == empty) {
                        action2 = new BeautifyTemplateAction(beautifyTemplateActivity, 2);
                        currentComposer.updateRememberedValue(action2);
                    }
                    Function0 onAction2 = (Function0) action2;
                    currentComposer.endReplaceGroup();

                    currentComposer.startReplaceGroup(725248270);
                    boolean changed3 = currentComposer.changed(beautifyTemplateActivity);
                    Object action3 = currentComposer.rememberedValue();
                    if (changed3 || action3 == empty) {
                        action3 = new BeautifyTemplateAction(beautifyTemplateActivity, 3);
                        currentComposer.updateRememberedValue(action3);
                    }
                    Function0 onAction3 = (Function0) action3;
                    currentComposer.endReplaceGroup();

                    currentComposer.startReplaceGroup(725251210);
                    boolean changed4 = currentComposer.changed(beautifyTemplateActivity);
                    Object action4 = currentComposer.rememberedValue();
                    if (changed4 || action4 == empty) {
                        action4 = new BeautifyTemplateAction(beautifyTemplateActivity, 4);
                        currentComposer.updateRememberedValue(action4);
                    }
                    Function0 onAction4 = (Function0) action4;
                    currentComposer.endReplaceGroup();

                    currentComposer.startReplaceGroup(725254125);
                    boolean changed5 = currentComposer.changed(beautifyTemplateActivity);
                    Object action5 = currentComposer.rememberedValue();
                    if (changed5 || action5 == empty) {
                        action5 = new BeautifyTemplateAction(beautifyTemplateActivity, 5);
                        currentComposer.updateRememberedValue(action5);
                    }
                    Function0 onAction5 = (Function0) action5;
                    currentComposer.endReplaceGroup();

                    currentComposer.startReplaceGroup(725245421);
                    boolean changed6 = currentComposer.changed(beautifyTemplateActivity);
                    Object action6 = currentComposer.rememberedValue();
                    if (changed6 || action6 == empty) {
                        action6 = new BeautifyTemplateAction(beautifyTemplateActivity, 6);
                        currentComposer.updateRememberedValue(action6);
                    }
                    Function0 onAction6 = (Function0) action6;
                    currentComposer.endReplaceGroup();

                    // The single-argument callback, BeautifyTemplateCallback variant 1, is cached
                    // the same way.
                    currentComposer.startReplaceGroup(725236624);
                    boolean callbackChanged = currentComposer.changed(beautifyTemplateActivity);
                    Object callback = currentComposer.rememberedValue();
                    if (callbackChanged || callback == empty) {
                        callback = new BeautifyTemplateCallback(beautifyTemplateActivity, 1);
                        currentComposer.updateRememberedValue(callback);
                    }
                    Function1 function1 = (Function1) callback;
                    currentComposer.endReplaceGroup();

                    // The actions go in numeric order 0 to 6, followed by the single-argument
                    // callback.
                    MiscUtils.EditScreen(beautifyTemplateUiState, bitmap, progressBitmap, beautifyTemplateViewModel, nativeAdController, onAction0, onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, function1, null, currentComposer, 0, 0);
                    // Closes the group opened before the flows were collected.
                    currentComposer.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
