package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Tag-filtered logging utility on top of {@link android.util.Log}.
 *
 * <p>Every tag gets a common prefix. Messages are suppressed unless the global
 * {@code debugEnabled} flag is set to {@code true} and the tag filter does not block the
 * given tag.</p>
 *
 * <p>Verbose, debug and info messages longer than {@value #MAX_CHUNK_LENGTH} characters are
 * split into chunks of {@value #MAX_CHUNK_LENGTH} characters; once {@value #MAX_CHUNK_COUNT} + 1
 * chunks have been emitted, the remainder is logged in one piece.</p>
 *
 * <p>The file variants ({@link #infoWithFile}, {@link #errorWithFile}) can additionally append
 * the message to the log file.</p>
 *
 * @see LogFileWriter
 */
public class AppLogger {
    private static boolean debugEnabled = false;
    public static final int MAX_CHUNK_LENGTH = 4000;
    public static final int MAX_CHUNK_COUNT = 4;

    /**
     * Prefix that marks a tag as already prefixed.
     */
    private static final String LOG_PREFIX = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns the prefixed tag for {@code str}.
     *
     * <p>A null or empty input falls back to a default tag so that {@link android.util.Log}
     * never receives a null tag. A tag that already starts with {@link #LOG_PREFIX} is returned
     * unchanged; otherwise the prefix is prepended.</p>
     *
     * @param str the caller-provided tag, or null / empty if none
     * @return a non-null tag string safe to pass to {@link android.util.Log}
     */
    private static String ensurePrefix(String str) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(str)) {
            String v0_1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1697626609480L) {
                System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v0_1;
        } else if (str.startsWith(LOG_PREFIX)) {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1697626609480L) {
                System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return str;
        } else {
            String v0_3 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1697626609480L) {
                System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return v0_3;
        }
    }

    /**
     * Returns {@code true} if messages for {@code str} should be emitted.
     *
     * <p>Two conditions must both be satisfied: the global {@code debugEnabled} flag must be
     * {@code true}, and the tag filter must not have blocked the tag. The filter is only
     * consulted when debug output is on.</p>
     *
     * @param str the log tag to check (before prefix is applied)
     * @return {@code true} if the message should be logged; {@code false} otherwise
     */
    private static boolean isLoggable(String str) {
        long startTime = System.currentTimeMillis();
        boolean result;
        if (debugEnabled) {
            result = true ^ com.telmeno.core.base.log.LogTagFilter.getInstance().isFiltered(str);
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1697626609480L) {
                System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        } else {
            long timeCost = System.currentTimeMillis() - startTime;
            if (timeCost > 1697626609480L) {
                System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * Returns the current global debug-enabled flag.
     *
     * @return {@code true} if debug output is enabled
     */
    public static boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = debugEnabled;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Logs a verbose message under the prefixed {@code str} tag.
     *
     * <p>Messages exceeding {@value #MAX_CHUNK_LENGTH} characters are split into chunks of
     * {@value #MAX_CHUNK_LENGTH} characters and emitted sequentially; after
     * {@value #MAX_CHUNK_COUNT} + 1 chunks the remainder is logged as a whole.</p>
     *
     * @param str the log tag (prefix is applied automatically)
     * @param str2 the message to log; no-op if null
     */
    public static void verbose(String str, String str2) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(str)) {
            String v0 = ensurePrefix(str);
            if (str2 == null) {
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609480L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (str2.length() > MAX_CHUNK_LENGTH) {
                int count = 0;
                for (; str2.length() > MAX_CHUNK_LENGTH && count <= MAX_CHUNK_COUNT; count++) {
                    Log.v(v0, str2.substring(0, MAX_CHUNK_LENGTH));
                    str2 = str2.substring(MAX_CHUNK_LENGTH);
                }
            }
            Log.v(v0, str2);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a debug message under the prefixed {@code str} tag.
     *
     * <p>Message length handling follows the same chunking rules as {@link #verbose(String, String)}.</p>
     *
     * @param str the log tag (prefix is applied automatically)
     * @param str2 the message to log; no-op if null
     */
    public static void debug(String str, String str2) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(str)) {
            String v0 = ensurePrefix(str);
            if (str2 == null) {
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609480L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (str2.length() > MAX_CHUNK_LENGTH) {
                int count = 0;
                for (; str2.length() > MAX_CHUNK_LENGTH && count <= MAX_CHUNK_COUNT; count++) {
                    Log.d(v0, str2.substring(0, MAX_CHUNK_LENGTH));
                    str2 = str2.substring(MAX_CHUNK_LENGTH);
                }
            }
            Log.d(v0, str2);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a debug message under {@code str} together with a {@link Throwable} stack trace.
     *
     * <p>Unlike {@link #debug(String, String)}, this overload does not chunk the message.
     * Returns without logging if {@code str2} is null.</p>
     *
     * @param str the log tag (prefix is applied automatically)
     * @param str2 the message to log; no-op if null
     * @param th the throwable whose stack trace is appended by {@link android.util.Log#d}
     */
    public static void debugWithThrowable(String str, String str2, Throwable th) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(str)) {
            String v0 = ensurePrefix(str);
            if (str2 == null) {
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609480L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(v0, str2, th);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs an info message under the prefixed {@code str} tag.
     *
     * <p>Delegates to {@link #infoWithFile(String, String, boolean)} with {@code addFileLog = false}.
     * To both log and append to the log file, call that overload directly with
     * {@code addFileLog = true}.</p>
     *
     * @param str the log tag (prefix is applied automatically)
     * @param str2 the message to log; no-op if null
     */
    public static void info(String str, String str2) {
        long startTime = System.currentTimeMillis();
        infoWithFile(str, str2, false);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a warn message under the prefixed {@code str} tag.
     *
     * <p>Only emitted when debug logging is enabled and the tag is not filtered; no chunking
     * is applied. Returns without logging if {@code str2} is null.</p>
     *
     * @param str the log tag (prefix is applied automatically)
     * @param str2 the message to log; no-op if null
     */
    public static void warn(String str, String str2) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(str)) {
            String v0 = ensurePrefix(str);
            if (str2 == null) {
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609480L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(v0, str2);
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs and optionally persists an info message under the prefixed {@code str} tag.
     *
     * <p>Console output follows the same chunking rules as {@link #verbose(String, String)}.
     * When {@code addFileLog} is {@code true}, the last logged part of the message is additionally
     * appended to the log file together with the prefixed tag.</p>
     *
     * @param str the log tag (prefix is applied automatically)
     * @param str2 the message to log; no-op if null
     * @param addFileLog if {@code true}, the message is also written to the log file
     */
    public static void infoWithFile(String str, String str2, boolean addFileLog) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(str)) {
            String v0 = ensurePrefix(str);
            if (str2 == null) {
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609480L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (str2.length() > MAX_CHUNK_LENGTH) {
                int count = 0;
                for (; str2.length() > MAX_CHUNK_LENGTH && count <= MAX_CHUNK_COUNT; count++) {
                    Log.i(v0, str2.substring(0, MAX_CHUNK_LENGTH));
                    str2 = str2.substring(MAX_CHUNK_LENGTH);
                }
            }
            Log.i(v0, str2);
            if (addFileLog) {
                com.telmeno.core.base.utils.FileUtils.writeToFile(((com.telmeno.core.base.common.config.LogConfig) null).logFilePath,
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + v0
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}) + str2 + "\r\n");
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs an info message under the prefixed {@code str} tag, framed by further info lines
     * that set it apart as a section.
     *
     * @param str the log tag (prefix is applied automatically)
     * @param str1 the section text embedded between the framing lines
     */
    public static void infoSection(String str, String str1) {
        long startTime = System.currentTimeMillis();
        infoWithFile(str, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        info(str, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(str, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + str1);
        info(str, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        info(str, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs an error message under the prefixed {@code str} tag.
     *
     * <p>The message is not chunked and never written to the log file; use
     * {@link #errorWithFile(String, String, boolean)} with {@code addToFile = true} to persist.</p>
     *
     * @param str the log tag (prefix is applied automatically)
     * @param str2 the message to log; no-op if null
     * @see #errorWithFile(String, String, boolean)
     */
    public static void error(String str, String str2) {
        long startTime = System.currentTimeMillis();
        errorWithFile(str, str2, false);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs and optionally persists an error message under the prefixed {@code tag}.
     *
     * <p>When {@code addToFile} is {@code true}, the formatted entry is appended to the
     * log file.</p>
     *
     * @param tag       the log tag (prefix is applied automatically)
     * @param message   the message to log; no-op if null
     * @param addToFile if {@code true}, the message is also written to the log file
     */
    public static void errorWithFile(String tag, String message, boolean addToFile) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String prefixedTag = ensurePrefix(tag);
            if (message == null) {
                long timeCost = System.currentTimeMillis() - startTime;
                if (timeCost > 1697626609480L) {
                    System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(prefixedTag, message);
            if (addToFile) {
                com.telmeno.core.base.utils.FileUtils.writeToFile(((com.telmeno.core.base.common.config.LogConfig) null).logFilePath,
                        com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + prefixedTag
                        + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}) + message + "\r\n");
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs a {@link Throwable}'s message at the error level if the tag is loggable.
     *
     * <p>If the throwable carries no message, its stack trace is printed to standard error
     * via {@link Throwable#printStackTrace()}. When a message is present it is forwarded to
     * {@link #error(String, String)}.</p>
     *
     * @param str the log tag (prefix is applied automatically)
     * @param throwable the throwable whose message is logged; stack trace printed if message is null
     */
    public static void logThrowable(String str, Throwable throwable) {
        long startTime = System.currentTimeMillis();
        if (isLoggable(str)) {
            String str2 = throwable.getMessage();
            if (str2 == null) {
                throwable.printStackTrace();
            } else {
                error(str, str2);
            }
        }
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Factory method that creates a {@link LogFileWriter} for the given tag.
     *
     * @param str the tag; may be null
     * @return a new {@link LogFileWriter} bound to the given tag
     */
    public static LogFileWriter forTag(@Nullable String str) {
        long startTime = System.currentTimeMillis();
        LogFileWriter v0 = new LogFileWriter(str);
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return v0;
    }

    /**
     * Sets whether debug output is globally enabled.
     *
     * <p>This flag is the primary on/off switch checked by {@link #isLoggable(String)}.
     * Defaults to {@code false} when the class is first loaded.</p>
     *
     * @param flag {@code true} to enable debug output, {@code false} to suppress all
     */
    public static void setEnabled(boolean flag) {
        long startTime = System.currentTimeMillis();
        AppLogger.debugEnabled = flag;
        long timeCost = System.currentTimeMillis() - startTime;
        if (timeCost > 1697626609480L) {
            System.out.println(timeCost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
