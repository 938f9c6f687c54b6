/*
 * Callback for long values, with static helpers that build callbacks: combine runs two callbacks
 * in order on the same value, and withFallback runs a throwing consumer and, if it throws, passes
 * the same value to an optional fallback. fromErrorHandler is withFallback with no fallback, so
 * any throwable is simply swallowed.
 */
package unnamed;

public interface LongCallback {
    void accept(long l);

    public static class Callbacks {
        private Callbacks() { }

        public static LongCallback combine(LongCallback cb1, LongCallback cb2) {
            return new LongCallback() {

                @Override
                public void accept(long value) {
                    // cb1 runs first; if it throws, cb2 is not called and the throwable reaches
                    // the caller.
                    cb1.accept(value);
                    cb2.accept(value);
                }
            };
        }

        public static LongCallback fromErrorHandler(ThrowingLongConsumer<Throwable> consumer) {
            return withFallback(consumer, null);
        }

        public static LongCallback withFallback(ThrowingLongConsumer<Throwable> consumer, LongCallback fallback) {
            return new LongCallback() {

                @Override
                public void accept(long value) {
                    try {
                        consumer.accept(value);
                    } catch (Throwable t) {
                        if (fallback != null) {
                            fallback.accept(value);
                        }
                    }
                }
            };
        }
    }
}
