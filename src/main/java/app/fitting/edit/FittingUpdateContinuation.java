/*
 * Holds the suspend state of FittingViewModel.update, keeping a view model and three Strings in
 * L$0 to L$3 across a suspension. invokeSuspend records the resumed result, flags the label and
 * calls update again with this continuation.
 */
package app.fitting.edit;

import coroutines.ContinuationImpl;

public final class FittingUpdateContinuation extends ContinuationImpl {
    public FittingViewModel L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public Object result;
    public int label;
    public final FittingViewModel this$0;

    public FittingUpdateContinuation(FittingViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // sign bit marks a resumed call for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.update(null, null, null, this);
    }
}
