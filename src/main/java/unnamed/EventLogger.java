/*
 * Eagerly created singleton; log forwards tag and message to AppLogger at info level.
 */
package unnamed;

/**
 * 加载限制策略的事件日志
 */
public class EventLogger {

    private static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        AppLogger.info(tag, message);
    }
}
