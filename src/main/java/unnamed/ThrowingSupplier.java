package unnamed;

/**
 * A supplier which throws a {@link Throwable} when retrieving the value.
 *
 * @param <T> The supplied value type.
 * @param <E> The possible thrown exception type.
 */
public interface ThrowingSupplier<T, E extends Throwable> {
  /**
   * Returns values.
   *
   * @return A value to retrieve.
   * @throws E Possible thrown exception.
   */
  T get() throws E;
}
