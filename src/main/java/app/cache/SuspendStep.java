/*
 * Continuation step for CacheReader.read that stores the resumed value and re-enters read with
 * itself.
 */
package app.cache;

import coroutines.Continuation2;
import lambda.FunctionHandle;

public final class SuspendStep extends Continuation2 {
    public final CacheReader owner;
    public Object result;
    public FunctionHandle state;
    public Object input;
    public int label;

    public SuspendStep(
            CacheReader owner,
            Continuation2 completion) {
        super(
                completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Sets the sign bit of label and keeps its low bits, then passes this same step back to
        // read.
        this.label |= Integer.MIN_VALUE;
        return this.owner.read(
                this);
    }
}
