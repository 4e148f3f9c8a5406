/*
 * Abstract source of Workers that run tasks. scheduleDirect creates a fresh Worker on every call,
 * wraps the task in a DisposeTask bound to that Worker and returns the task as the handle. Because
 * the DisposeTask disposes its Worker once the task ends, each direct schedule uses its own Worker
 * only once.
 */
package app.rx;

import disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {

    // Reads the drift-tolerance property; the converted value is not kept.
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));
    }

    public abstract Worker createWorker();

    public Disposable scheduleDirect(io.reactivex.internal.operators.observable.g_2.b_2 run) {
        return scheduleDirect(run, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleDirect(io.reactivex.internal.operators.observable.g_2.b_2 run, TimeUnit unit) {
        Worker w = createWorker();

        DisposeTask task = new DisposeTask(run, w);

        w.schedule(task, unit);

        return task;
    }

    public static abstract class Worker implements Disposable {

        public abstract Disposable schedule(Runnable run, TimeUnit unit);

        public void schedule(Runnable run) {
            schedule(run, TimeUnit.NANOSECONDS);
        }
    }

    public static final class DisposeTask implements Disposable, Runnable {

        public final Runnable decoratedRun;

        public final Worker w;

        /**
         * Holds the thread running the task only while run is active, so dispose can tell whether
         * it is called from inside the task.
         */
        public Thread runner;

        public DisposeTask(io.reactivex.internal.operators.observable.g_2.b_2 decoratedRun, Worker w) {
            this.decoratedRun = decoratedRun;
            this.w = w;
        }

        @Override
        public final void run() {
            runner = Thread.currentThread();
            try {
                decoratedRun.run();
            } finally {
                // Disposing in finally releases the Worker even when the task throws.
                dispose();
                runner = null;
            }
        }

        @Override
        public final void dispose() {
            // Disposing from the worker's own thread shuts its executor down instead of disposing the worker.
            if (runner == Thread.currentThread() && w instanceof io.reactivex.internal.schedulers.e_2) {
                io.reactivex.internal.schedulers.e_2 threadWorker = (io.reactivex.internal.schedulers.e_2) w;
                if (!threadWorker.b) {
                    threadWorker.b = true;
                    threadWorker.a.shutdown();
                }
                return;
            }
            // From any other thread, or for any other Worker type, the whole Worker is disposed.
            w.dispose();
        }

    }
}
