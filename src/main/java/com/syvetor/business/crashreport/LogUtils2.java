package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * {@link LogUtils2} a log print tool.
 */
public final class LogUtils2 {

    /**
     * Priority constant for the println method.
     */
    public static final int LEVEL_VERBOSE = Log.VERBOSE;

    /**
     * Priority constant for the println method.
     */
    public static final int LEVEL_DEBUG = Log.DEBUG;

    /**
     * Priority constant for the println method.
     */
    public static final int LEVEL_INFO = Log.INFO;

    /**
     * Priority constant for the println method.
     */
    public static final int LEVEL_WARN = Log.WARN;

    /**
     * Priority constant for the println method.
     */
    public static final int LEVEL_ERROR = Log.ERROR;

    /**
     * Priority constant for the println method.
     */
    public static final int LEVEL_ASSERT = Log.ASSERT;
    public static final String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static LogLevelConfig logConfig = new LogLevelConfig();

    private static final String buildTag(final String tag, final Object caller) {
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            if (caller != null) {
                result += caller.getClass().getName();
                result += StringDecoder.decode(new byte[]{}, new byte[]{});
                result += new Exception().getStackTrace()[2].getMethodName();
                result += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            result += tag;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Send a LEVEL_DEBUG log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static final void debug(final String tag, final String msg) {
        if (logConfig.isLoggable(LEVEL_DEBUG)) {
            Log.d(buildTag(tag, null), msg);
        }
    }

    /**
     * Send a LEVEL_DEBUG log message.
     *
     * @param caller The object of caller.
     * @param msg    The message you would like logged.
     * @param tag    Used to identify the source of a log message.  It usually identifies
     *               the class or activity where the log call occurs.
     */
    public static final void debugWithCaller(final String tag, final String msg, final Object caller) {
        if (logConfig.isLoggable(LEVEL_DEBUG)) {
            Log.d(buildTag(tag, caller), msg);
        }
    }

    /**
     * Send a {@link #LEVEL_DEBUG} log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static final void debugWithThrowable(final String tag, final String msg, final Throwable tr) {
        if (logConfig.isLoggable(LEVEL_DEBUG)) {
            Log.d(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * Send an {@link #LEVEL_ERROR} log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static final void error(final String tag, final String msg) {
        if (logConfig.isLoggable(LEVEL_ERROR)) {
            Log.e(buildTag(tag, null), msg);
        }
    }

    /**
     * Send a LEVEL_ERROR log message.
     *
     * @param caller The object of caller.
     * @param msg    The message you would like logged.
     * @param tag    Used to identify the source of a log message.  It usually identifies
     *               the class or activity where the log call occurs.
     */
    public static final void errorWithCaller(final String tag, final String msg, final Object caller) {
        if (logConfig.isLoggable(LEVEL_ERROR)) {
            Log.e(buildTag(tag, caller), msg);
        }
    }

    /**
     * Send a {@link #LEVEL_ERROR} log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static final void errorWithThrowable(final String tag, final String msg, final Throwable tr) {
        if (logConfig.isLoggable(LEVEL_ERROR)) {
            Log.e(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * Get the stack trace of exception.
     *
     * @param tr The {@link Throwable} instant.
     * @return The stack trace string.
     */
    public static final String stackTraceOf(final Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    /**
     * Send a LEVEL_INFO log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static final void info(final String tag, final String msg) {
        if (logConfig.isLoggable(LEVEL_INFO)) {
            Log.i(buildTag(tag, null), msg);
        }
    }

    /**
     * Send a LEVEL_INFO log message.
     *
     * @param caller The object of caller.
     * @param msg    The message you would like logged.
     * @param tag    Used to identify the source of a log message.  It usually identifies
     *               the class or activity where the log call occurs.
     */
    public static final void infoWithCaller(final String tag, final String msg, final Object caller) {
        if (logConfig.isLoggable(LEVEL_INFO)) {
            Log.i(buildTag(tag, caller), msg);
        }
    }

    /**
     * Send a LEVEL_INFO log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static final void infoWithThrowable(final String tag, final String msg, final Throwable tr) {
        if (logConfig.isLoggable(LEVEL_INFO)) {
            Log.i(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * Returns true if remote logging is enabled.
     */
    public static final boolean isRemoteEnabled() {
        return logConfig.isRemoteEnabled();
    }

    /**
     * Checks to see whether or not a tag is loggable at the specified level.
     *
     * @param tag   The tag to check.
     * @param level The level to check.
     * @return Whether or not that this is allowed to be logged.
     */
    public static final boolean isLoggable(final String tag, final int level) {
        return Log.isLoggable(tag, level);
    }

    /**
     * Returns true if local logging is enabled.
     */
    public static final boolean isLocalEnabled() {
        return logConfig.isLocalEnabled();
    }

    /**
     * Low-level function to write the log.
     *
     * @param priority One of the ASSERT, DEBUG, ERROR, INFO, VERBOSE or WARN.
     * @param tag      Used to identify the source of a log message.  It usually identifies
     *                 the class or activity where the log call occurs.
     * @param msg      The message you would like logged.
     */
    public static final int printLog(final int priority, final String tag, final String msg) {
        if (logConfig.isLoggable(priority)) {
            return Log.println(priority, buildTag(tag, null), msg);
        } else {
            return -1;
        }
    }

    /**
     * Send a LEVEL_VERBOSE log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static final void verbose(final String tag, final String msg) {
        if (logConfig.isLoggable(LEVEL_VERBOSE)) {
            Log.v(buildTag(tag, null), msg);
        }
    }

    /**
     * Send a LEVEL_VERBOSE log message.
     *
     * @param caller The object of caller.
     * @param msg    The message you would like logged.
     * @param tag    Used to identify the source of a log message.  It usually identifies
     *               the class or activity where the log call occurs.
     */
    public static final void verboseWithCaller(final String tag, final String msg, final Object caller) {
        if (logConfig.isLoggable(LEVEL_VERBOSE)) {
            Log.v(buildTag(tag, caller), msg);
        }
    }

    /**
     * Send a {@link #LEVEL_VERBOSE} log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static final void verboseWithThrowable(final String tag, final String msg, final Throwable tr) {
        if (logConfig.isLoggable(LEVEL_VERBOSE)) {
            Log.v(buildTag(tag, null), msg, tr);
        }
    }

    /**
     * Send a LEVEL_WARN log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static final void warn(final String tag, final String msg) {
        if (logConfig.isLoggable(LEVEL_WARN)) {
            Log.w(buildTag(tag, null), msg);
        }
    }

    /**
     * Send a LEVEL_WARN log message.
     *
     * @param caller The object of caller.
     * @param msg    The message you would like logged.
     * @param tag    Used to identify the source of a log message.  It usually identifies
     *               the class or activity where the log call occurs.
     */
    public static final void warnWithCaller(final String tag, final String msg, final Object caller) {
        if (logConfig.isLoggable(LEVEL_WARN)) {
            Log.w(buildTag(tag, caller), msg);
        }
    }

    /**
     * Send a {@link #LEVEL_WARN} log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static final void warnWithThrowable(final String tag, final String msg, final Throwable tr) {
        if (logConfig.isLoggable(LEVEL_WARN)) {
            Log.w(buildTag(tag, null), msg, tr);
        }
    }
}
