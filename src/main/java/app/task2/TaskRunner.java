/*
 * Holds the executor, listener, source, store and config this TaskExecutor works with. Each is set
 * once in the constructor and stays final afterwards.
 */
package app.task2;

import app.transport.TaskStore;

import common.TaskLogger;

import config.TaskConfig;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import listeners.TaskListener;

import sources.TaskSource;

public final class TaskRunner implements TaskExecutor {

    /**
     * Log records go under TaskLogger's class name, not this class's, so they share that logger's
     * name.
     */
    public static final Logger LOG = Logger.getLogger(TaskLogger.class.getName());

    public final Executor executor;
    public final TaskListener listener;
    public final TaskSource source;
    public final TaskStore store;
    public final TaskConfig config;

    public TaskRunner(
            Executor executor,
            TaskListener listener,
            TaskSource source,
            TaskStore store,
            TaskConfig config
    ) {
        this.executor = executor;
        this.listener = listener;
        this.source = source;
        this.store = store;
        this.config = config;
    }
}
