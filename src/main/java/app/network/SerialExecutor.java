/*
 * Funnels tasks through a single drainer runnable submitted to a delegate Executor, with the
 * queue's own monitor guarding the queue, state and sequence. In state 1 or 2, execute queues a
 * wrapped task, sets state 2 and submits the drainer, then may move to 3. In states 3 and 4 the
 * raw runnable is only queued and nothing new is submitted.
 */
package app.network;

import com.google.android.gms.common.api.internal.w_2;

import runnables.RunnableWrapper;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final w_2 drainer;
    public final ArrayDeque queue = new ArrayDeque();
    public int state = 1;
    public long sequence = 0;

    public SerialExecutor(Executor executor) {
        Objects.requireNonNull(executor);
        delegate = executor;
        drainer = new w_2(8, this);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        long startSequence;
        RunnableWrapper runnableWrapper;
        synchronized (queue) {
            int current = state;
            if (current == 4 || current == 3) {
                queue.add(runnable);
                return;
            }
            // The captured sequence lets the step after submission tell whether anything advanced
            // it in the meantime.
            startSequence = sequence;
            runnableWrapper = new RunnableWrapper(3, runnable);
            queue.add(runnableWrapper);
            state = 2;
        }

        try {
            delegate.execute(drainer);
        } catch (RuntimeException | Error th) {
            synchronized (queue) {
                int current = state;
                // Only the wrapper added by this call is removed, and only while state is 1 or 2;
                // a rejection whose task stays queued is swallowed, and execute returns normally.
                boolean removed = (current == 1 || current == 2) && queue.removeLastOccurrence(runnableWrapper);
                // A rejected task that could be taken back from the queue is reported to the caller.
                if (!(th instanceof RejectedExecutionException) || removed) {
                    throw th;
                }
            }
            return;
        }
        // This unlocked read is only a quick exit; the locked check below confirms both that state
        // is still 2 and that sequence is unchanged before moving to 3.
        if (state != 2) {
            return;
        }
        synchronized (queue) {
            if (sequence == startSequence && state == 2) {
                state = 3;
            }
        }
    }
}
