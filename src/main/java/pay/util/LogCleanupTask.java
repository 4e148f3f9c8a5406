/*
 * Runs LogWriter.cleanOldLogs on the given writer as a Runnable; any exception goes to
 * logException rather than escaping run.
 */
package pay.util;

public final class LogCleanupTask implements Runnable {
    public final LogWriter queue;

    public LogCleanupTask(LogWriter queue) {
        this.queue = queue;
    }

    @Override
    public final void run() {
        try {
            LogWriter.cleanOldLogs(this.queue);
        } catch (Exception e) {
            PayResultUtil.logException(e);
        }
    }
}
