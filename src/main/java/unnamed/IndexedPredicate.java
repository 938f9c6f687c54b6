/*
 * Defines a predicate that receives an element together with its index, and adapts a plain
 * one-argument Predicate into this form by discarding the index.
 */
package unnamed;

import com.annimon.stream.Objects;

public interface IndexedPredicate<T> {

    boolean test(int i, T e);

    static class IndexedPredicates {

        private IndexedPredicates() {
        }

        /**
         * Wraps a predicate so that the index is ignored.
         */
        public static <T> IndexedPredicate<T> of(final Predicate<? super T> predicate) {
            // Rejects a null predicate here, so the failure comes when wrapping rather than on the
            // first test.
            Objects.requireNonNull(predicate);

            return new IndexedPredicate<T>() {
                @Override
                public boolean test(final int i, final T e) {
                    return predicate.test(e);
                }
            };
        }
    }
}
