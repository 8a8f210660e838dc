/*
 * Continuation frame for BeautifyHandler.handle. Resuming it stores the result, sets the top bit
 * of label and calls handle again with a null argument and this frame.
 */
package beautify;

import continuations.Continuation;
import coroutines.ContinuationImpl;

import flows.FlowCollector;

public final class ViewModelContinuation extends ContinuationImpl {

	public Object result;
	public final BeautifyHandler owner;

	public int label;

	public FlowCollector collector;

	public ViewModelContinuation(BeautifyHandler owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		this.label |= Integer.MIN_VALUE;
		return owner.handle(null, this);
	}

}
