package unnamed;

import com.annimon.stream.Objects;

/**
 * Represents a predicate (boolean-valued function) of an {@code int} and
 * {@code double} value.
 */
public interface IntDoublePredicate {

    /**
     * Evaluates this predicate on the given arguments.
     *
     * @param value the first input argument
     * @param value2 the second input argument
     * @return {@code true} if the input arguments match the predicate,
     * otherwise {@code false}
     */
    boolean test(int value, double value2);

    /**
     * Utility class which provides calling of a {@code DoublePredicate}
     * with {@code IntDoublePredicate} signature.
     */
    class IntDoublePredicates {
        private IntDoublePredicates() {
        }

        public static IntDoublePredicate of(final DoublePredicate predicate) {
            Objects.requireNonNull(predicate);
            return new IntDoublePredicate() {
                @Override
                public boolean test(int value, double value2) {
                    return predicate.test(value2);
                }
            };
        }
    }
}
