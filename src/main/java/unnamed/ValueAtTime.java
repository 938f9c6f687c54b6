/*
 * Looks up a value for a timestamp. ValueAtTimes wraps a throwing mapper so that any failure gives
 * a fallback value instead of an exception.
 */
package unnamed;

public interface ValueAtTime<R> {
    class ValueAtTimes {
        private ValueAtTimes() {
            // prevent instantiation
        }

        /**
         * The fallback is null, so a failing mapper makes getValueAt return null.
         */
        public static <R> ValueAtTime<R> of(final ThrowingLongMapper<? extends R, Throwable> mapper) {
            return ofWithFallback(mapper, null);
        }

        public static <R> ValueAtTime<R> ofWithFallback(final ThrowingLongMapper<? extends R, Throwable> mapper, final R fallback) {
            return new ValueAtTime<R>() {
                @Override
                public R getValueAt(final long timestamp) {
                    // Catching Throwable means errors as well as exceptions from the mapper are
                    // turned into the fallback.
                    try {
                        return mapper.apply(timestamp);
                    } catch (Throwable exception) {
                        return fallback;
                    }
                }
            };
        }
    }

    R getValueAt(long timestamp);
}
