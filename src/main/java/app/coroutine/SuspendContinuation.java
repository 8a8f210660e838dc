/*
 * Continuation for MapProcessor.process. When resumed, invokeSuspend stores the value in result
 * and sets the top bit of stateLabel, keeping its lower 31 bits. It then calls process again with
 * this same object, whose fields hold values carried across the suspension.
 */
package app.coroutine;

import java.util.Iterator;
import java.util.Map;

import coroutines.Continuation2;
import lambda.LockedFile;

public final class SuspendContinuation extends Continuation2 {
    public Object result;
    public int stateLabel;
    public Map cache;
    public LockedFile flow;
    public Iterator iterator;
    public ItemSource source;
    public Map capturedMap;
    public Object savedValue;

    public final MapProcessor host;

    public SuspendContinuation(MapProcessor host, Continuation2 continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.host.process(this);
    }
}
