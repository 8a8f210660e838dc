/*
 * Coroutine body that starts a Glide image load for the stored string, using the stored context.
 * The outcome goes to a ResourceTarget built from the number 1 and the stored Function1. create
 * copies all three captured values into a new instance, and invoke runs that instance at once. The
 * body does not suspend and returns Unit right after the call that starts the load.
 */
package app.fitting.edit;

import android.content.Context;

import continuations.Continuation;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import coroutinescope.CoroutineScope;

import expand.ResourceTarget;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FittingImageLoader extends SuspendLambda implements Function2 {
    public final Context context;
    public final String value;
    public final Function1 file;

    public FittingImageLoader(Context context, String value, Function1 continuation, Continuation continuation2) {
        super(2, continuation2);
        this.context = context;
        this.value = value;
        this.file = continuation;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        String value = this.value;
        Function1 file = this.file;
        return new FittingImageLoader(context, value, file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object obj) {
        return ((FittingImageLoader) create((CoroutineScope) scope, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        com.bumptech.glide.i_2 result2 = com.bumptech.glide.b_2.d(context).b().D(value);
        result2.C(new ResourceTarget(1, file), null, result2, q7.e.a);
        return Unit.INSTANCE;
    }
}
