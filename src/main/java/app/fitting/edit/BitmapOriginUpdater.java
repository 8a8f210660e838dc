/*
 * Coroutine body that receives a Bitmap and gives it to the activity's fitting view as the origin
 * bitmap. create stores the bitmap in item on a fresh instance, and invoke runs that instance at
 * once, so each emitted bitmap gets its own state. The body never suspends and returns Unit. A
 * failure result passed to invokeSuspend is rethrown before the view is touched.
 */
package app.fitting.edit;

import android.graphics.Bitmap;

import com.zallalio.beauty_full.common.fitting.ui.edit.VslEditFittingsActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.binding.FittingBinding;

public final class BitmapOriginUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object item;
    public final VslEditFittingsActivity activity;

    public BitmapOriginUpdater(VslEditFittingsActivity activity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object bitmap, Continuation continuation) {
        BitmapOriginUpdater state = new BitmapOriginUpdater(activity, continuation);
        state.item = bitmap;
        return state;
    }

    @Override
    public final Object invoke(Object bitmap, Object obj) {
        return ((BitmapOriginUpdater) create((Bitmap) bitmap, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // item is set only through create, so the body must be entered through invoke or create;
        // an instance built directly leaves item null.
        Bitmap it = (Bitmap) item;
        int none = VslEditFittingsActivity.NONE;
        ((FittingBinding) activity.getBinding()).fittingView.setBitmapOrigin(it);
        return Unit.INSTANCE;
    }
}
