/*
 * Two-argument consumer plus a combiner that chains two consumers into one.
 */
package unnamed;

public interface PairConsumer<T, U> {
    void accept(T first, U second);

    public static class Combiner {
        private Combiner() {
        }

        public static <T, U> PairConsumer<T, U> combine(final PairConsumer<? super T, ? super U> first, final PairConsumer<? super T, ? super U> second) {
            return new PairConsumer<T, U>() {
                @Override
                public void accept(T value1, U value2) {
                    // The first consumer runs before the second with the same arguments; if the
                    // first throws, the second is skipped.
                    first.accept(value1, value2);
                    second.accept(value1, value2);
                }
            };
        }
    }
}
