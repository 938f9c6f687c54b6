/*
 * Adapts a Logger to LogAdapter by forwarding each message with a null fourth argument and
 * reporting every priority and tag as loggable. The no-argument constructor takes its Logger from
 * LoggerFactory.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoggerAdapter implements LogAdapter {

    @NonNull
    private final Logger delegate;

    public LoggerAdapter() {
        this.delegate = LoggerFactory.getInstance().createLogger();
    }

    public LoggerAdapter(@NonNull Logger delegate) {
        this.delegate = LogAdapters.checkNotNull(delegate);
    }

    @Override
    public boolean isLoggable(int priorty, @Nullable String tag) {
        return true;
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message) {
        delegate.log(priority, tag, message, null);
    }
}
