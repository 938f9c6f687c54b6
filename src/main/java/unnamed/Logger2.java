/*
 * Formats one log line and passes it on to an output.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 把一条日志格式化后交给输出端
 */
public interface Logger2 {

    void log(int priority, @Nullable String tag, @NonNull String message);
}
