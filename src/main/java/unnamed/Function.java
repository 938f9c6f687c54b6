package unnamed;

import com.annimon.stream.function.ThrowableFunction;

/**
 * A function interface.
 *
 * @param <T> The input type or parameters type.
 * @param <R> The return type
 */
public interface Function<T, R> {
    /**
     * Apply the input to returns a output of R type.
     *
     * @param input The input of a map or chain operations
     * @return The result is R type
     */
    R apply(T input);

    /**
     * Util class for {@link Function}
     */
    class Functions {
        /**
         * To create a new Function instance and composed the function according to the input function
         *
         * @param function1  The first  function to apply
         * @param function2  The second function to apply
         * @return A function instance
         */
        public static <T, R, V> Function<T, V> compose(final Function<? super T, ? extends R> function1, final Function<? super R, ? extends V> function2) {
            return new Function<T, V>() {
                @Override
                public V apply(T input) {
                    return function2.apply(function1.apply(input));
                }
            };
        }

        /**
         * To create a new Function instance and composed the function with reversing input functions
         *
         * @param function1  The first function
         * @param function2  The second function
         * @return A function instance.
         */
        public static <V, T, R> Function<V, R> composeReversed(final Function<? super T, ? extends R> function1, final Function<? super V, ? extends T> function2) {
            return compose(function2, function1);
        }

        /**
         * To create a new Function instance and wrapped the input function and returns null if any exceptions happened
         *
         * @return A new Function instance.
         */
        public static <T, R> Function<T, R> lenient(final ThrowableFunction<? super T, ? extends R, Throwable> function) {
            return lenientWithDefault(function, null);
        }

        /**
         * To create a new Function instance and wrapped the input function and returns the default value if any exceptions happened
         */
        public static <T, R> Function<T, R> lenientWithDefault(final ThrowableFunction<? super T, ? extends R, Throwable> function, final R defaultValue) {
            return new Function<T, R>() {
                @Override
                public R apply(T input) {
                    try {
                        return function.apply(input);
                    } catch (Throwable t) {
                        return defaultValue;
                    }
                }
            };
        }

        private Functions() {
        }
    }
}
