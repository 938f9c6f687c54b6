/*
 * Declares a loader contract: subclasses turn a string into an AdListener2 and may throw any
 * exception while doing so.
 */
package unnamed;

public abstract class AbstractLoader {
    public abstract AdListener2 load(String str) throws Exception;
}
