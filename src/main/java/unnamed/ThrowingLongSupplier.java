/*
 * Functional interface producing a long whose call may throw the declared throwable type E.
 */
package unnamed;

@FunctionalInterface
public interface ThrowingLongSupplier<E extends Throwable> {
    long getLong() throws E;
}
