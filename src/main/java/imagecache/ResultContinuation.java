/*
 * Continuation frame that stores a resumed value and re-enters ContinuationWrapper.execute with
 * itself as the frame.
 */
package imagecache;

import app.language.ContinuationWrapper;

import continuations.Continuation2;

import coroutines.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final ContinuationWrapper owner;

    public Object result;
    public int label;

    public ResultContinuation(final ContinuationWrapper wrapper, final Continuation2 continuation) {
        super(continuation);
        this.owner = wrapper;
    }

    @Override
    public final Object invokeSuspend(final Object payload) {
        result = payload;
        // Setting the sign bit follows the compiled-coroutine convention for marking a frame that
        // is being resumed; the lower bits keep the state label.
        label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
