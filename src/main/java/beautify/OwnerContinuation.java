/*
 * Continuation frame for BeautifyViewModel.requestBeautify. Resuming it calls that method again
 * with a null argument and this frame.
 */
package beautify;

import coroutines.ContinuationImpl;
import coroutineintrinsics.CoroutineSingletons;

import kotlin.Result;

public final class OwnerContinuation extends ContinuationImpl {

	public Object result;

	public final BeautifyViewModel owner;

	public int label;

	public OwnerContinuation(BeautifyViewModel owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		// Sets the top bit of label and leaves the lower bits unchanged.
		this.label |= Integer.MIN_VALUE;
		Object outcome = BeautifyViewModel.requestBeautify(this.owner, null, this);

		// The suspension marker passes through unchanged. Any other outcome is wrapped in a
		// Result.
		if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return outcome;
		}

		return new Result<>(outcome);
	}

}
