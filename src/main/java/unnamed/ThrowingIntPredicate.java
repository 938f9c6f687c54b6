package unnamed;

/**
 * This is a functional interface whose functional method is {@link #test(int)}.
 *
 */
public interface ThrowingIntPredicate<E extends Throwable> {

  /**
   * Evaluates this predicate on the given argument.
   *
   * @param value the input argument
   */
  boolean test(int value) throws E;
}
