/*
 * Holds the suspend state of ValueCollector.emit, keeping label and result across a suspension.
 * invokeSuspend saves the resumed result, flags the label and calls emit once more with null and
 * this continuation.
 */
package app.fitting.edit;

import app.styles.ValueCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FittingContinuationF extends ContinuationImpl {
    public int label;
    public Object result;
    public final ValueCollector this$0;

    public FittingContinuationF(ValueCollector owner, Continuation $completion) {
        super($completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // sign bit marks a resumed call for the suspend state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
