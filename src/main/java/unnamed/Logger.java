/*
 * Declares a logging interface with level-named methods that take a format message plus arguments,
 * a raw log call with an explicit priority, JSON and object dumps, tag control and registration of
 * output adapters.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Logging facade with per-call tags and pluggable output adapters.
 */
public interface Logger {

    void dump(@Nullable final Object object);

    void flush();

    /**
     * The raw entry point: the caller supplies the numeric priority, and the tag, message and
     * throwable may each be null.
     */
    void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t);

    void logDebug(@NonNull String message, @Nullable Object... args);

    void logError(@NonNull String message, @Nullable Object... args);

    void logException(@Nullable Throwable t, @NonNull String message, @Nullable Object... args);

    void logInfo(@NonNull String message, @Nullable Object... args);

    void logJson(@Nullable String json);

    void logVerbose(@NonNull String message, @Nullable Object... args);

    void logWarning(@NonNull String message, @Nullable Object... args);

    void w(@NonNull String message, @Nullable Object... args);


    /**
     * Returns a Logger instead of void, so a tag can be applied inline before a logging call.
     */
    Logger withTag(@Nullable String tag);

    void setTag(@Nullable String tag);

    void addAdapter(@NonNull LogAdapter adapter);

}
