/*
 * Coroutine body that takes a string and stores it in the view model's generateState as the fourth
 * BeautyState field, leaving the other fields as they are. create keeps the string in result, and
 * invoke runs a fresh instance without suspending.
 */
package app.fitting.edit;

import continuations.Continuation;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.i0_2;

public final class FittingStateUpdater extends SuspendLambda implements Function2 {
    public Object result;
    public final FittingViewModel viewModel;

    public FittingStateUpdater(FittingViewModel viewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object state, Continuation continuation) {
        FittingStateUpdater state2 = new FittingStateUpdater(viewModel, continuation);
        state2.result = state;
        return state2;
    }

    @Override
    public final Object invoke(Object state, Object obj) {
        return ((FittingStateUpdater) create((String) state, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String reason = (String) this.result;
        i0_2 beautyState = viewModel.generateState;
        Object value;
        // retry until the state is swapped without a concurrent change
        do {
            value = beautyState.getValue();
        } while (!beautyState.i(value, BeautyState.copy$default((BeautyState) value, null, null, null, reason, null, null, null, 1015)));
        return Unit.INSTANCE;
    }
}
