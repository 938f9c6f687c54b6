package unnamed;

import com.annimon.stream.Objects;

/**
 * Operation on a {@code double} value together with the index at which the value was found,
 * producing a {@code double} result.
 */
public interface IndexedDoubleFunction {

    /**
     * Applies this function to the given arguments.
     *
     * @param index the index of the value
     * @param value the {@code double} value at {@code index}
     */
    double apply(int index, double value);

    /**
     * Creates instances of {@link IndexedDoubleFunction}.
     */
    class Factory {

        private Factory() {}

        /**
         * Creates a function that ignores the index and applies the mapper to the value.
         *
         * @param mapper the mapper to apply to the value
         * @return an IndexedDoubleFunction, never {@code null}
         */
        public static IndexedDoubleFunction create(DoubleMapper mapper) {
            Objects.requireNonNull(mapper);
            return new IndexedDoubleFunction() {
                @Override
                public double apply(final int index, final double value) {
                    return mapper.apply(value);
                }
            };
        }
    }
}
