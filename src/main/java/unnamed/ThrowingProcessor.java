package unnamed;

/**
 * Processes a {@link AdListener2}; the processing may throw an exception.
 */
public abstract class ThrowingProcessor {

    public abstract boolean process(AdListener2 callback) throws Exception;
}
