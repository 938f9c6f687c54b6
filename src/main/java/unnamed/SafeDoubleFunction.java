/*
 * Turns a double-to-value function that may throw into one that never propagates: any Throwable is
 * caught and a fixed fallback returned instead.
 */
package unnamed;

public interface SafeDoubleFunction<R> {

    R apply(double x);

    class Factory {

        private Factory() {
        }

        /**
         * The fallback is null, so a failing call yields null.
         */
        public static <R> SafeDoubleFunction<R> of(ThrowingDoubleFunction<? extends R, Throwable> function) {
            return withFallback(function, null);
        }

        public static <R> SafeDoubleFunction<R> withFallback(ThrowingDoubleFunction<? extends R, Throwable> function, R fallback) {
            return new SafeDoubleFunction<R>() {
                @Override
                public R apply(double x) {
                    // Catching Throwable means Errors are swallowed as well as exceptions.
                    try {
                        return function.apply(x);
                    } catch (Throwable t) {
                        return fallback;
                    }
                }
            };
        }
    }
}
