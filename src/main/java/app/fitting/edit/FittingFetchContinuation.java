/*
 * Holds the suspend state of FittingViewModel.fetch, keeping a view model, a Context and a String
 * in L$0 to L$2 across a suspension. invokeSuspend records the resumed result, flags the label and
 * calls fetch again with null, 0 and this continuation.
 */
package app.fitting.edit;

import android.content.Context;

import coroutines.ContinuationImpl;

public final class FittingFetchContinuation extends ContinuationImpl {
    public FittingViewModel L$0;
    public Context L$1;
    public String L$2;
    public Object result;
    public int label;
    public final FittingViewModel this$0;

    public FittingFetchContinuation(FittingViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // sign bit marks a resumed call for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(null, 0, this);
    }
}
