package com.qb.report;

/**
 * TaskExecutor execute task
 *
 */
public interface TaskExecutor {
    /**
     * execute task
     *
     * @param runnable the task
     */
    void execute(Runnable runnable);
}
