package seldaro;

import app.beautify.template.BeautifyTemplateAction;
import app.beautify.template.BeautifyTemplateCallback;

import composeruntime.Composer;
import composeruntime.ComposeSupport;
import composeruntime.ComposerImpl;
import composeruntime.ComposerKeys;
import composeruntime.EmptyState;
import composeruntime.State;

import kotlin.Lazy;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import composelambdas.ComposableLambdas;

import app.beautify.BeautifyTemplateUiState;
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

/**
 * Composable body chosen by variant. Variant 0 wraps the screen in ContentWrapper, and any other
 * value builds the edit screen for activity.
 */
public final class BeautifyTemplateLambda implements Function2 {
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
                ComposerImpl composerImpl;
                // When the low two bits of changed equal 2 and x() also returns true, only L()
                // runs and no content is emitted.
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).x()) {
                    composerImpl.L();
                } else {
                    // The inner content is this class again with variant 1, so the wrapper and the
                    // screen share one activity.
                    ContentWrapperKt.ContentWrapper(false, ComposableLambdas.rememberLambda(573773502, new BeautifyTemplateLambda(this.activity, 1), composer), composer, 48);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ComposerImpl composerImpl;
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).x()) {
                    composerImpl.L();
                } else {
                    BeautifyTemplateActivity beautifyTemplateActivity = this.activity;
                    beautifyTemplateActivity.getClass();
                    ComposerImpl currentComposer = (ComposerImpl) composer;
                    // This Q pairs with the p(false) at the end of this branch. Each Q below is
                    // likewise followed by its own p(false), and the pairs must stay balanced.
                    currentComposer.Q(-1087289170);
                    Lazy lazy = beautifyTemplateActivity.viewModelLazy;
                    State collectAsStateWithLifecycle = AppUtils.collectFlowWithLifecycle(((BeautifyTemplateViewModel) lazy.getValue()).uiStateHolder, currentComposer);
                    State imageState = ComposeSupport.collectAsState(((BeautifyTemplateViewModel) lazy.getValue()).imageState, currentComposer, 0);
                    State progressState = ComposeSupport.collectAsState(((BeautifyTemplateViewModel) lazy.getValue()).progressState, currentComposer, 0);
                    Context context = (Context) currentComposer.k(AndroidCompositionLocals_androidKt.b);
                    Unit unit = Unit.INSTANCE;
                    currentComposer.Q(725226889);
                    // The coroutine is rebuilt only when the activity or context check reports a
                    // change or the slot still holds EMPTY. Otherwise the stored instance is
                    // reused.
                    boolean effectChanged = currentComposer.h(beautifyTemplateActivity) | currentComposer.h(context);
                    Object effect = currentComposer.G();
                    ComposerKeys empty = EmptyState.EMPTY;
                    if (effectChanged || effect == empty) {
                        effect = new TemplateCoroutine(beautifyTemplateActivity, context, null, 3);
                        currentComposer.a0(effect);
                    }
                    Function2 function2 = (Function2) effect;
                    currentComposer.p(false);
                    // The key is the constant Unit, so it never differs between passes.
                    ComposeSupport.LaunchedEffect(currentComposer, unit, function2);
                    BeautifyTemplateUiState beautifyTemplateUiState = (BeautifyTemplateUiState) collectAsStateWithLifecycle.getValue();
                    Bitmap bitmap = (Bitmap) imageState.getValue();
                    Bitmap progressBitmap = (Bitmap) progressState.getValue();
                    BeautifyTemplateViewModel beautifyTemplateViewModel = (BeautifyTemplateViewModel) lazy.getValue();
                    NativeAdController nativeAdController = (NativeAdController) beautifyTemplateActivity.messageControllerLazy.getValue();

                    // Seven blocks follow, each caching a BeautifyTemplateAction for the activity
                    // with index 0 through 6. When editing, keep each index together with its own
                    // Q constant.
                    currentComposer.Q(725233707);
                    boolean changed0 = currentComposer.h(beautifyTemplateActivity);
                    Object action0 = currentComposer.G();
                    if (changed0 || action0 == empty) {
                        action0 = new BeautifyTemplateAction(beautifyTemplateActivity, 0);
                        currentComposer.a0(action0);
                    }
                    Function0 onAction0 = (Function0) action0;
                    currentComposer.p(false);

                    currentComposer.Q(725239692);
                    boolean changed1 = currentComposer.h(beautifyTemplateActivity);
                    Object action1 = currentComposer.G();
                    if (changed1 || action1 == empty) {
                        action1 = new BeautifyTemplateAction(beautifyTemplateActivity, 1);
                        currentComposer.a0(action1);
                    }
                    Function0 onAction1 = (Function0) action1;
                    currentComposer.p(false);

                    currentComposer.Q(725258337);
                    boolean changed2 = currentComposer.h(beautifyTemplateActivity);
                    Object action2 = currentComposer.G();
                    if (changed2 || action2 == empty) {
                        action2 = new BeautifyTemplateAction(beautifyTemplateActivity, 2);
                        currentComposer.a0(action2);
                    }
                    Function0 onAction2 = (Function0) action2;
                    currentComposer.p(false);

                    currentComposer.Q(725248270);
                    boolean changed3 = currentComposer.h(beautifyTemplateActivity);
                    Object action3 = currentComposer.G();
                    if (changed3 || action3 == empty) {
                        action3 = new BeautifyTemplateAction(beautifyTemplateActivity, 3);
                        currentComposer.a0(action3);
                    }
                    Function0 onAction3 = (Function0) action3;
                    currentComposer.p(false);

                    currentComposer.Q(725251210);
                    boolean changed4 = currentComposer.h(beautifyTemplateActivity);
                    Object action4 = currentComposer.G();
                    if (changed4 || action4 == empty) {
                        action4 = new BeautifyTemplateAction(beautifyTemplateActivity, 4);
                        currentComposer.a0(action4);
                    }
                    Function0 onAction4 = (Function0) action4;
                    currentComposer.p(false);

                    currentComposer.Q(725254125);
                    boolean changed5 = currentComposer.h(beautifyTemplateActivity);
                    Object action5 = currentComposer.G();
                    if (changed5 || action5 == empty) {
                        action5 = new BeautifyTemplateAction(beautifyTemplateActivity, 5);
                        currentComposer.a0(action5);
                    }
                    Function0 onAction5 = (Function0) action5;
                    currentComposer.p(false);

                    currentComposer.Q(725245421);
                    boolean changed6 = currentComposer.h(beautifyTemplateActivity);
                    Object action6 = currentComposer.G();
                    if (changed6 || action6 == empty) {
                        action6 = new BeautifyTemplateAction(beautifyTemplateActivity, 6);
                        currentComposer.a0(action6);
                    }
                    Function0 onAction6 = (Function0) action6;
                    currentComposer.p(false);

                    // The index 1 here belongs to BeautifyTemplateCallback and is unrelated to the
                    // action indices above. This is the only Function1 passed to EditScreen.
                    currentComposer.Q(725236624);
                    boolean callbackChanged = currentComposer.h(beautifyTemplateActivity);
                    Object callback = currentComposer.G();
                    if (callbackChanged || callback == empty) {
                        callback = new BeautifyTemplateCallback(beautifyTemplateActivity, 1);
                        currentComposer.a0(callback);
                    }
                    Function1 function1 = (Function1) callback;
                    currentComposer.p(false);

                    // onAction0 to onAction6 fill EditScreen's parameters by position, so swapping
                    // two of them swaps the actions they trigger. The trailing null and the two
                    // zeros are passed as they stand.
                    MiscUtils.EditScreen(beautifyTemplateUiState, bitmap, progressBitmap, beautifyTemplateViewModel, nativeAdController, onAction0, onAction1, onAction2, onAction3, onAction4, onAction5, onAction6, function1, null, currentComposer, 0, 0);
                    // Pairs with the Q call made before the state reads.
                    currentComposer.p(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
