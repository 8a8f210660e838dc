/*
 * Flow that wraps a StateFlowAdapter and, on collect, collects the adapter through a new
 * ContinuationWrapper built around the caller's collector. The constructor's kind chooses the
 * integer code given to that wrapper, and the switch in collect holds that mapping. Each call
 * builds its own wrapper, so separate collections hold no wrapper state in common.
 */
package beautify;

import flows.Flow;
import flows.FlowCollector;
import flows.StateFlowAdapter;

import app.language.ContinuationWrapper;

import continuations.Continuation;
import coroutineintrinsics.CoroutineSingletons;

import kotlin.Unit;

/**
 * Collects the wrapped flow through a {@link ContinuationWrapper} whose kind depends on {@link #kind}.
 */
public final class StepCollector implements Flow {

	/**
	 * Chooses the wrapper code: 0 maps to 1, 1 maps to 7, and 2 through 8 map to 10 through 16.
	 * Any other value, negatives included, maps to 26.
	 */
	public final int kind;

	public final StateFlowAdapter flow;

	public StepCollector(StateFlowAdapter flow, int kind) {
		this.kind = kind;
		this.flow = flow;
	}

	@Override
	public final Object collect(FlowCollector collector, Continuation continuation) {
		// The branches differ only in the code passed to the wrapper.
		return switch (kind) {
			case 0 -> {
				ContinuationWrapper wrapper = new ContinuationWrapper(collector, 1);
				Object result = flow.collect(wrapper, continuation);
				// The suspension marker is returned unchanged so the caller suspends. A completed
				// result is replaced by Unit, so callers never receive the adapter's own return
				// value.
				yield result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}

			case 1 -> {
				ContinuationWrapper wrapper = new ContinuationWrapper(collector, 7);
				Object result = flow.collect(wrapper, continuation);
				yield result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}

			case 2 -> {
				ContinuationWrapper wrapper = new ContinuationWrapper(collector, 10);
				Object result = flow.collect(wrapper, continuation);
				yield result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}

			case 3 -> {
				ContinuationWrapper wrapper = new ContinuationWrapper(collector, 11);
				Object result = flow.collect(wrapper, continuation);
				yield result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}

			case 4 -> {
				ContinuationWrapper wrapper = new ContinuationWrapper(collector, 12);
				Object result = flow.collect(wrapper, continuation);
				yield result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}

			case 5 -> {
				ContinuationWrapper wrapper = new ContinuationWrapper(collector, 13);
				Object result = flow.collect(wrapper, continuation);
				yield result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}

			case 6 -> {
				ContinuationWrapper wrapper = new ContinuationWrapper(collector, 14);
				Object result = flow.collect(wrapper, continuation);
				yield result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}

			case 7 -> {
				ContinuationWrapper wrapper = new ContinuationWrapper(collector, 15);
				Object result = flow.collect(wrapper, continuation);
				yield result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}

			case 8 -> {
				ContinuationWrapper wrapper = new ContinuationWrapper(collector, 16);
				Object result = flow.collect(wrapper, continuation);
				yield result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}

			// For example, kind 9 or -1 lands here and uses code 26.
			default -> {
				ContinuationWrapper wrapper = new ContinuationWrapper(collector, 26);
				Object result = flow.collect(wrapper, continuation);
				yield result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
			}
		};
	}
}
