/*
 * Builds Logcat-backed loggers that format "{}" placeholders through FormatUtil and write to
 * android.util.Log under a configurable tag. Each message is prefixed with the current thread id
 * and the simple class and method of its first caller outside the logging class. That caller is
 * found by walking a freshly captured stack trace. Whether a logger writes anything is decided by
 * Log.isLoggable at DEBUG level for its tag, checked when the tag is set rather than on each call.
 */
package com.qb.report;

import android.util.Log;

public class LoggerFactory {

    /**
     * The default className, so by default the stack walk skips LogcatLogger's own frames.
     */
    private static final String defaultTag = LogcatLogger.class.getName();

    public static String getTag() {
        return defaultTag;
    }

    /**
     * A null or empty clazzName keeps the default. The enabled flag follows the given tag because
     * setLogTag re-evaluates it.
     */
    public static Logger getLogger(String tag, String clazzName) {
        LogcatLogger logger = new LogcatLogger();
        logger.setLogTag(tag);
        logger.setClassName(clazzName);
        return logger;
    }

    public interface Logger {
        void error(String msg, Object... args);

        void info(String msg, Object... args);

        boolean isEnabled();

        void exception(Throwable t, String msg, Object... args);
    }

    public static final class LogcatLogger implements Logger {
        private String className;
        private String logTag;
        /**
         * Cached result of currentLevel. A later change to the tag's log level is not seen until
         * setLogTag runs again.
         */
        private boolean enabled;

        public LogcatLogger() {
            className = getTag();
            logTag = "Logs";
            enabled = currentLevel();
        }

        /**
         * For example, a call to info("did {} time:{}", "x", 5) from QidCreator.create on thread
         * 12 yields "[12] QidCreator.create: did x time:5".
         */
        private String formatMessage(final String msg, final Object... args) {
            String message = msg;
            if (!FormatUtil.isEmpty(args)) {
                message = FormatUtil.format(msg, args);
            }

            // Frame 0 is this method and frame 1 is error, info or exception, so the walk starts
            // at 2 and also skips frames belonging to className.
            final Throwable t = new Throwable();
            final StackTraceElement[] stacks = t.fillInStackTrace().getStackTrace();

            long threadId = Thread.currentThread().getId();
            StringBuilder builder = new StringBuilder();
            // Used unchanged when every remaining frame belongs to className.
            String prefix = "<unknown>";
            // 跳过日志类自身的栈帧，取第一个调用方
            for (int i = 2; i < stacks.length; i++) {
                if (stacks[i].getClassName().equals(className)) {
                    continue;
                }
                String clazz = stacks[i].getClassName();
                // Only the part after the last '.' and then after the last '$' is kept. For
                // example, "com.qb.report.DidCreator$1" becomes "1", giving "1.handler".
                clazz = clazz.substring(clazz.lastIndexOf('.') + 1);
                clazz = clazz.substring(clazz.lastIndexOf('$') + 1);
                clazz = clazz + ".";

                prefix = clazz + stacks[i].getMethodName();
                break;
            }

            builder.append("[").append(threadId).append("] ");
            builder.append(prefix);
            builder.append(": ");
            builder.append(message);
            return builder.toString();
        }


        private boolean currentLevel() {
            return (Log.isLoggable(logTag, Log.DEBUG));
        }

        public void setClassName(final String clazz) {
            if (!FormatUtil.isEmptyString(clazz)) {
                this.className = clazz;
            }
        }

        /**
         * Re-evaluates enabled because isLoggable depends on the tag.
         */
        public void setLogTag(final String tag) {
            this.logTag = tag;
            this.enabled = currentLevel();
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }


        @Override
        public void error(final String msg, final Object... args) {
            // The check comes first, so the stack capture and formatting cost nothing when logging
            // is disabled.
            if (isEnabled()) {
                Log.e(logTag, formatMessage(msg, args));
            }
        }


        @Override
        public void info(final String msg, final Object... args) {
            if (isEnabled()) {
                Log.i(logTag, formatMessage(msg, args));
            }
        }


        @Override
        public void exception(final Throwable t, final String msg, final Object... args) {
            if (isEnabled()) {
                Log.e(logTag, formatMessage(msg, args), t);
            }
        }

    }
}
