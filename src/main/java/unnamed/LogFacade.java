/*
 * Static front for a replaceable Logger: every method forwards to the current delegate, which
 * starts as a DefaultLogger and is swapped by plant. The facade names map to delegate calls as
 * follows: debug goes to logInfo; warn and error both go to logException, warn with a null
 * throwable; verbose goes to logDebug; info and clearTag both go to logJson; wtf goes to w; fatal
 * goes to logWarning; trace goes to logVerbose.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LogFacade {
    /**
     * These numbers equal android.util.Log's priority constants, from VERBOSE 2 up to ASSERT 7,
     * for use as the level passed to log().
     */
    public static final int ASSERT = 7;
    public static final int DEBUG = 3;
    public static final int ERROR = 6;
    public static final int INFO = 4;
    public static final int VERBOSE = 2;
    public static final int WARN = 5;

    @NonNull
    private static Logger delegate = new DefaultLogger();

    private LogFacade() {
    }

    public static void logEvent(@NonNull LogAdapter event) {
        // The adapter passes through LogAdapters.checkNotNull before being handed to the
        // delegate's addAdapter.
        delegate.addAdapter(LogAdapters.checkNotNull(event));
    }

    public static void reset() {
        delegate.flush();
    }

    public static void logObject(@Nullable Object o) {
        delegate.dump(o);
    }

    public static void debug(@NonNull String message, @Nullable Object... args) {
        delegate.logInfo(message, args);
    }

    public static void warn(@NonNull String message, @Nullable Object... args) {
        delegate.logException(null, message, args);
    }

    public static void error(@Nullable Throwable t, @NonNull String message, @Nullable Object... args) {
        delegate.logException(t, message, args);
    }

    public static void verbose(@NonNull String message, @Nullable Object... args) {
        delegate.logDebug(message, args);
    }

    public static void info(@Nullable String message) {
        delegate.logJson(message);
    }

    public static void log(int level, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {
        delegate.log(level, tag, message, t);
    }

    public static void plant(@NonNull Logger logger) {
        // Replaces the delegate outright instead of adding a second logger; the new logger passes
        // through LogAdapters.checkNotNull first.
        delegate = LogAdapters.checkNotNull(logger);
    }

    public static Logger tagged(@Nullable String tag) {
        // Returns whatever the current delegate's withTag gives, so a later plant does not change
        // a logger already obtained here.
        return delegate.withTag(tag);
    }

    public static void wtf(@NonNull String message, @Nullable Object... args) {
        delegate.w(message, args);
    }

    public static void fatal(@NonNull String message, @Nullable Object... args) {
        delegate.logWarning(message, args);
    }

    public static void trace(@NonNull String message, @Nullable Object... args) {
        delegate.logVerbose(message, args);
    }

    public static void clearTag(@Nullable String tag) {
        delegate.logJson(tag);
    }
}
