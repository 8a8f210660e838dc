/*
 * Suspend lambda with two arguments that tests whether a LoadResult is a LoadSuccess and returns
 * the answer as a boxed Boolean. invoke builds a fresh instance through create, which stores the
 * first argument in value. It then runs that instance's invokeSuspend once, and this finishes
 * without suspending.
 */
package app.flow;

import coroutines.SuspendLambda;

import continuations.Continuation;
import coroutineintrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import loading.LoadResult;
import loading.LoadSuccess;

/**
 * Filter predicate: true when the load result is a {@link LoadSuccess}.
 */
public final class StateFilterContinuation extends SuspendLambda implements Function2 {

	public Object value;

	public StateFilterContinuation(int arity, Continuation completion) {
		super(arity, completion);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		StateFilterContinuation flow = new StateFilterContinuation(2, completion);
		flow.value = value;
		return flow;
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((StateFilterContinuation) create((LoadResult) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure($result);
		// A null value fails instanceof and so yields false.
		return (LoadResult) value instanceof LoadSuccess;
	}

}
