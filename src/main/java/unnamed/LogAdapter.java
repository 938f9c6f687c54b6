/*
 * Log output that is first asked whether a priority and tag should be logged, then told to write
 * the message.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志输出端：决定是否输出，并把一条日志写到目的地
 */
public interface LogAdapter {

    boolean isLoggable(int priority, @Nullable String tag);

    void log(int priority, @Nullable String tag, @NonNull String message);
}
