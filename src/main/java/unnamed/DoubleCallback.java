/*
 * Defines a callback for double values, plus static helpers that build callbacks: one sends each
 * value to two callbacks, and the others wrap a consumer that may throw and redirect its failures.
 */
package unnamed;

public interface DoubleCallback {
    void onValue(final double value);

    class DoubleCallbacks {

        private DoubleCallbacks() {
            // prevent instantiation
        }

        public static DoubleCallback combine(final DoubleCallback first, final DoubleCallback second) {
            return new DoubleCallback() {
                @Override
                public void onValue(double value) {
                    // The second callback runs only after the first returns normally; an exception
                    // from the first stops the chain and reaches the caller.
                    first.onValue(value);
                    second.onValue(value);
                }
            };
        }

        public static DoubleCallback catching(final ThrowingDoubleConsumer<Throwable> consumer) {
            // With no fallback, any throwable from the consumer is swallowed and the value is
            // dropped.
            return catchingWithFallback(consumer, null);
        }

        public static DoubleCallback catchingWithFallback(
                final ThrowingDoubleConsumer<Throwable> consumer, final DoubleCallback fallback) {
            return new DoubleCallback() {
                @Override
                public void onValue(double value) {
                    try {
                        consumer.accept(value);
                    } catch (Throwable t) {
                        if (fallback != null) {
                            fallback.onValue(value);
                        }
                    }
                }
            };
        }
    }
}
