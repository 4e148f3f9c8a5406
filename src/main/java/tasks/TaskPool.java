/*
 * Runs submitted tasks one at a time, in submission order, on one daemon thread shared through
 * get().
 */
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread for the SDK's network work. */
public class TaskPool {
    private static final TaskPool INSTANCE = new TaskPool();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "qr-task-pool");
        // As a daemon, the thread does not hold the process open.
        thread.setDaemon(true);
        return thread;
    });

    public static TaskPool get() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
