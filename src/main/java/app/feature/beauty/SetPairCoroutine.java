/*
 * Coroutine body that receives a pair of pairs, starts a background BitmapLoader for them, and
 * records the first components of both inner pairs in the view model state. create stores the
 * incoming value in pending, which invokeSuspend then unpacks. The loader is launched on
 * DefaultDispatcher.Default in the view model scope and runs on its own; this body does not wait
 * for it before updating the state.
 */
package app.feature.beauty;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import coroutinescope.AppCoroutineScope;
import coroutinescope.CoroutineLauncher;

import continuations.Continuation2;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.SuspendLambda;

import dispatchers.CoroutineContextHolder;
import dispatchers.DefaultDispatcher;

import flows.MutableStateFlow;

import viewmodel.ViewModelScope;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetPairCoroutine extends SuspendLambda implements Function2 {
    /**
     * Holds the outer pair passed to create. It must be set before invokeSuspend runs, which
     * invoke guarantees by going through create.
     */
    public Object pending;
    public final BeautyViewModel owner;

    public SetPairCoroutine(BeautyViewModel beautyViewModel, Continuation2 continuation) {
        super(2, continuation);
        this.owner = beautyViewModel;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        SetPairCoroutine coroutine = new SetPairCoroutine(this.owner, completion);
        coroutine.pending = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetPairCoroutine) create((Pair) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        Pair pair = (Pair) this.pending;
        Pair pair2 = (Pair) pair.component1();
        Pair pair3 = (Pair) pair.component2();
        BeautyViewModel beautyViewModel = this.owner;
        Context context = beautyViewModel.applicationContext;
        ViewModelScope viewModelScope = ViewModelKt.getViewModelScope(beautyViewModel);
        CoroutineContextHolder download = AppCoroutineScope.INSTANCE;
        // The second inner pair is passed to BitmapLoader before the first. The state copy below
        // uses the same order for their first values, each cast to String.
        CoroutineLauncher.launch(viewModelScope, DefaultDispatcher.Default, null, new BitmapLoader(pair3, beautyViewModel, context, pair2, null), 2);
        MutableStateFlow mutableStateFlow = beautyViewModel.state;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, BeautyFeatureUiState.copy((BeautyFeatureUiState) value, 0, 0, 0, null, (String) pair3.getFirst(), (String) pair2.getFirst(), null, null, 6655))) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
