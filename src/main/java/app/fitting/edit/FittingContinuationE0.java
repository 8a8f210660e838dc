/*
 * Holds the suspend state of FittingViewModel.generateAndSave, keeping a view model, a ClothItem
 * and a boolean in L$0, L$1 and Z$0 across a suspension. invokeSuspend records the result, flags
 * the label and calls generateAndSave again with this continuation.
 */
package app.fitting.edit;

import app.style.model.ClothItem;

import coroutines.ContinuationImpl;

public final class FittingContinuationE0 extends ContinuationImpl {
    public FittingViewModel L$0;
    public ClothItem L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final FittingViewModel this$0;

    public FittingContinuationE0(FittingViewModel owner, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // sign bit marks a resumed call for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return FittingViewModel.generateAndSave(this.this$0, null, false, this);
    }
}
