/*
 * Supplies an int while letting a checked exception of type E escape.
 */
package unnamed;

public interface ThrowingIntSupplier<E extends Throwable> {
    int getAsInt() throws E;
}
