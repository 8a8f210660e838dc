/*
 * Adapts a Handler-bound Callable to RunnableScheduledFuture so it can sit in a delay-ordered
 * queue. The constructor hands this object, the handler and the callable to a ServiceHub, and
 * keeps the TaskHolder that TaskFactory builds from it. Cancellation and result queries go to that
 * holder. Delay and ordering come from the fixed wall-clock time runAtMillis.
 */
package app.network;

import android.os.Handler;

import app.concurrent.SurfaceListCallback;
import app.concurrent.TaskHolder;

import futures.TaskFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class HandlerFuture implements RunnableScheduledFuture {
    public final TaskHolder future;
    public final AtomicReference pending = new AtomicReference(null);
    public final long runAtMillis;
    public final Callable task;

    public HandlerFuture(Handler handler, long runAtMillis, Callable callable) {
        this.runAtMillis = runAtMillis;
        this.task = callable;
        this.future = TaskFactory.getFuture(new ServiceHub(this, handler, callable, 0));
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        // Orders by remaining delay in milliseconds, so the task due first sorts first; a
        // non-Delayed argument throws ClassCastException at the cast.
        Delayed delayed = (Delayed) other;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override // java.util.concurrent.Future
    public final Object get() {
        return this.future.delegate.get();
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        // Measured against System.currentTimeMillis, so it goes negative once the task is overdue
        // and shifts if the wall clock is changed; a runAtMillis 1500 ms ahead asked for in
        // SECONDS gives 1, because TimeUnit.convert truncates.
        return timeUnit.convert(this.runAtMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.future.delegate.isDone();
    }

    @Override
    public final boolean isPeriodic() {
        return false;
    }

    @Override
    public final void run() {
        // getAndSet(null) claims the stored callback atomically, so the callable runs at most once
        // per stored callback even if run is called twice or from two threads; with nothing
        // stored, run does nothing.
        SurfaceListCallback surfaceListCallback = (SurfaceListCallback) this.pending.getAndSet(null);
        if (surfaceListCallback != null) {
            try {
                surfaceListCallback.set(this.task.call());
            } catch (Exception e) {
                surfaceListCallback.setException(e);
            }
        }
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.future.delegate.get(timeout, timeUnit);
    }
}
