/*
 * Coroutine body that takes a list and writes a copy of it into the view model's generateState,
 * keeping the other BeautyState fields. create stores the list in result, invoke runs a fresh
 * instance, and the body returns Unit without suspending.
 */
package app.fitting.edit;

import continuations.Continuation;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import ui.i0_2;

public final class FittingListUpdater extends SuspendLambda implements Function2 {
    public Object result;
    public final FittingViewModel viewModel;

    public FittingListUpdater(FittingViewModel viewModel, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object items, Continuation continuation) {
        FittingListUpdater state = new FittingListUpdater(this.viewModel, continuation);
        state.result = items;
        return state;
    }

    @Override
    public final Object invoke(Object items, Object obj) {
        return ((FittingListUpdater) create((List) items, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        List list = (List) this.result;
        i0_2 beautyState = viewModel.generateState;
        Object value;
        // retry until the state is swapped without a concurrent change
        do {
            value = beautyState.getValue();
        } while (!beautyState.i(value, BeautyState.copy$default((BeautyState) value, CollectionsKt.toList((Iterable) list), null, null, null, null, null, null, 1022)));
        return Unit.INSTANCE;
    }
}
