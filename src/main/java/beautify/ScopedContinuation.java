/*
 * Continuation frame that, when resumed, stores the result, sets the top bit of label and calls
 * owner.emit again with a null value and itself.
 */
package beautify;

import continuations.Continuation;
import coroutines.ContinuationImpl;

import app.language.ContinuationWrapper;

public final class ScopedContinuation extends ContinuationImpl {

	public Object result;

	public final ContinuationWrapper owner;

	public int label;

	public ScopedContinuation(ContinuationWrapper owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.label |= Integer.MIN_VALUE;
		return owner.emit(null, this);
	}

}
