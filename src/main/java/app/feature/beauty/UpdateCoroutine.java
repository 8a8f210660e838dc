/*
 * Coroutine body that asks a NativeAdController to request an ad with ReadyState.INSTANCE. create
 * and invoke rebuild the body around the same controller with a new continuation. invokeSuspend
 * makes the call once without suspending.
 */
package app.feature.beauty;

import ads.banner.NativeAdController;

import app.ads.banner.ReadyState;

import continuations.Continuation2;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import coroutinescope.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateCoroutine extends SuspendLambda implements Function2 {
    public final NativeAdController scope;

    public UpdateCoroutine(NativeAdController bannerViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.scope = bannerViewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new UpdateCoroutine(this.scope, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UpdateCoroutine) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        NativeAdController bannerViewModel = this.scope;
        // The controller may be null, in which case the body does nothing and still completes with
        // Unit.
        if (bannerViewModel != null) {
            bannerViewModel.requestAd(ReadyState.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
