package unnamed;

/**
 * Processes a {@link TaskCallback}; the processing may throw an exception.
 */
public abstract class ThrowingProcessor {

    public abstract boolean process(TaskCallback callback) throws Exception;
}
