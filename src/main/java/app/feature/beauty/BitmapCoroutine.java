/*
 * Coroutine body that stores a before and after bitmap pair in the owning view model's UI state.
 * Both bitmaps are captured at construction. create copies them into a fresh instance bound to a
 * new continuation, and invoke chains create with invokeSuspend. invokeSuspend then writes both
 * bitmaps into owner.state with a compare-and-set retry loop and completes without suspending.
 */
package app.feature.beauty;

import android.graphics.Bitmap;

import continuations.Continuation2;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import coroutinescope.CoroutineScope;

import flows.MutableStateFlow;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BitmapCoroutine extends SuspendLambda implements Function2 {
    public final Bitmap after;
    public final Bitmap before;
    public final BeautyViewModel owner;

    public BitmapCoroutine(BeautyViewModel beautyViewModel, Bitmap bitmap, Bitmap bitmap2, Continuation2 continuation) {
        super(2, continuation);
        this.owner = beautyViewModel;
        this.before = bitmap;
        this.after = bitmap2;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        Bitmap bitmap = this.before;
        Bitmap bitmap2 = this.after;
        return new BitmapCoroutine(this.owner, bitmap, bitmap2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        MutableStateFlow mutableStateFlow = this.owner.state;
        // Retries until compareAndSet succeeds. If another writer changes the state between
        // getValue and the swap, this pass copies from the newer value instead of overwriting it.
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, BeautyFeatureUiState.copy((BeautyFeatureUiState) value, 0, 0, 0, null, null, null, this.before, this.after, 2047))) {
                return Unit.INSTANCE;
            }
        }
    }
}
