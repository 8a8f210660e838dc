/*
 * Suspend lambda run in a CoroutineScope that writes its fixed key into the view model's
 * resultState. create ignores the scope argument and copies the view model and key into a new
 * instance. invoke runs that instance's invokeSuspend once, and it returns Unit without
 * suspending.
 */
package beautify;

import coroutines.SuspendLambda;

import continuations.Continuation;
import coroutineintrinsics.CoroutineSingletons;
import coroutinescope.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import flows.StateFlowImpl;

/**
 * Sets the view model's result state to the given key.
 */
public final class StateObserver extends SuspendLambda implements Function2 {

	public final BeautifyViewModel state;

	public final String key;

	public StateObserver(BeautifyViewModel state, String key, Continuation completion) {
		super(2, completion);
		this.state = state;
		this.key = key;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new StateObserver(this.state, this.key, completion);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((StateObserver) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure($result);
		StateFlowImpl resultState = state.resultState;

		Object l;
		// Compare-and-set retry loop. If another writer changes the value between the read and the
		// set, it reads again and retries, and it exits only once the key is stored.
		do {
			l = resultState.getValue();
		} while (!resultState.compareAndSet(l, this.key));

		return Unit.INSTANCE;
	}

}
