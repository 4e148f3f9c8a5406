/*
 * Static logging front for the reporting code over one shared "QBReport" logger. debug writes at
 * info level, and isDebugEnabled mirrors whether the logger is enabled, which callers use to guard
 * verbose output.
 */
package com.qb.report;

public class ReportLog {
    public static LoggerFactory.Logger logger = LoggerFactory.getLogger("QBReport", ReportLog.class.getName());

    public static boolean isDebugEnabled() {
        return logger.isEnabled();
    }

    public static void debug(String message, Object... objects) {
        logger.info(message, objects);
    }

    public static void info(String message, Object... objects) {
        logger.info(message, objects);
    }

    public static void error(Throwable throwable, String message, Object... objects) {
        logger.exception(throwable, message, objects);
    }
}
