/*
 * Supplies a double on demand. The factory methods wrap a throwing supplier so that any Throwable,
 * Errors included, yields a fixed fallback instead; for example, a throwing supplier gives 0.0
 * through withZeroFallback.
 */
package unnamed;

public interface ValueSource {
    double getValue();

    class ValueSources {
        private ValueSources() {
        }

        public static ValueSource withZeroFallback(final ThrowingDoubleSupplier<Throwable> supplier) {
            // The float 0f widens to the double 0.0.
            return withFallback(supplier, 0f);
        }

        public static ValueSource withFallback(final ThrowingDoubleSupplier<Throwable> supplier, final double fallback) {
            return new ValueSource() {
                @Override
                public double getValue() {
                    try {
                        return supplier.getAsDouble();
                    } catch (Throwable throwable) {
                        return fallback;
                    }
                }
            };
        }
    }
}
