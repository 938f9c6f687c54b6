/*
 * Maps a long to a result of type R and may throw an exception of type E.
 */
package unnamed;

public interface ThrowingLongMapper<R, E extends Throwable> {
    R apply(long value) throws E;
}
