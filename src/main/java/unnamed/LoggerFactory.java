/*
 * Eagerly created singleton that returns a fresh DefaultLogger on every createLogger call.
 */
package unnamed;

/**
 * 创建默认的 Logger
 */
public class LoggerFactory {

    private static final LoggerFactory INSTANCE = new LoggerFactory();

    public static LoggerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * No caching: two calls give two separate logger instances.
     */
    public Logger createLogger() {
        return new DefaultLogger();
    }
}
