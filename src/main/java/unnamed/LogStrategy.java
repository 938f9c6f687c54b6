/*
 * Output end that receives an already formatted log line with its priority and tag.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 日志输出端：把格式化好的一条日志写到目的地
 */
public interface LogStrategy {

    void log(int priority, @Nullable String tag, @NonNull String message);
}
