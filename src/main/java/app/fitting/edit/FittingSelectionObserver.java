/*
 * Coroutine body that takes a string id and asks the activity's view model to prepare the image
 * for it. It passes an EditFittingsCallback built from the activity and the number 2. create keeps
 * the id in item, invoke runs a fresh instance for each id, and the body returns Unit without
 * suspending.
 */
package app.fitting.edit;

import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FittingSelectionObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final VslEditFittingsActivity activity;

    public FittingSelectionObserver(VslEditFittingsActivity activity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object id, Continuation continuation) {
        FittingSelectionObserver state = new FittingSelectionObserver(activity, continuation);
        state.item = id;
        return state;
    }

    @Override
    public final Object invoke(Object id, Object obj) {
        return ((FittingSelectionObserver) create((String) id, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String target = (String) item;
        int none = VslEditFittingsActivity.NONE;
        VslEditFittingsActivity activity = this.activity;
        // The callback number 2 is what sets this path apart from the twin body in this package,
        // which passes 1 and otherwise does the same.
        activity.getViewModel().prepareImage(activity, target, new EditFittingsCallback(activity, 2));
        return Unit.INSTANCE;
    }
}
