/*
 * Function whose input and result share type T; the nested helper's identity operator returns its
 * argument unchanged.
 */
package unnamed;

public interface ObjectUnaryOperator<T> extends Function<T, T> {

    /**
     * Utility class which provides frequently used operators.
     */
    class ObjectUnaryOperators {
        private ObjectUnaryOperators() {
        }

        public static <T> ObjectUnaryOperator<T> identity() {
            return new ObjectUnaryOperator<T>() {
                @Override
                public T apply(T value) {
                    return value;
                }
            };
        }
    }

}
