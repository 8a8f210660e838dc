/*
 * Logs each banner view state it is given to its NativeAdController. invoke takes a ViewState,
 * makes a fresh instance holding it through create, and runs invokeSuspend once. invokeSuspend
 * writes the state's simple class name to the owner's log and finishes without suspending.
 */
package ads.banner;

import app.ads.banner.ViewState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AdStateLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ViewState for this run, set by create; invokeSuspend reads only its runtime class.
     */
    public Object state;

    public final NativeAdController owner;

    public AdStateLogger(NativeAdController owner2, Continuation c) {
        super(2, c);
        this.owner = owner2;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        AdStateLogger logger = new AdStateLogger(this.owner, continuation);
        logger.state = obj;
        return logger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AdStateLogger) create((ViewState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // For example, a LoadingState value logs "adBannerState(LoadingState)". A null state
        // throws here, because getClass is called on it.
        this.owner.log("adBannerState(" + this.state.getClass().getSimpleName() + ")");
        return Unit.INSTANCE;
    }
}
