/*
 * Runs submitted tasks on an ExecutorService in one of two modes fixed at construction. The
 * no-argument constructor builds its own two-thread pool and passes tasks through unchanged. The
 * other constructor uses the caller's service and wraps every task in a RunnableWrapper first.
 */
package app.network;

import runnables.RunnableWrapper;

import threads.ThreadFactoryNamer;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultExecutor implements Executor {
    public static volatile DefaultExecutor sDefault;
    public final int mode;
    public final ExecutorService executor;

    public DefaultExecutor(ExecutorService executorService) {
        mode = 1;
        this.executor = executorService;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                this.executor.execute(runnable);
                break;
            default:
                this.executor.execute(new RunnableWrapper(2, runnable));
                break;
        }
    }

    public DefaultExecutor() {
        mode = 0;
        this.executor = Executors.newFixedThreadPool(2, new ThreadFactoryNamer(2));
    }
}
