package unnamed;

import com.annimon.stream.Objects;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.IntConsumer;

/**
 * Action which consumes object identified by its index.
 *
 * @param <T> the type of the input values
 * @see Consumer
 */
public interface IndexedConsumer<T> {

    /**
     * Performs operation on given element.
     *
     * @param index index of the element
     * @param t     element being operated on
     */
    void accept(int index, T t);


    class IndexedConsumers {

        private IndexedConsumers() {
        }

        public static <T> IndexedConsumer<T> create(IntConsumer counter, Consumer<? super T> consumer) {
            return new IndexedConsumer<T>() {
                @Override
                public void accept(int index, T t) {
                    if (counter != null) {
                        counter.accept(index);
                    }

                    if (consumer != null) {
                        consumer.accept(t);
                    }
                }
            };
        }

        /**
         * Returns IndexedConsumer that does nothing but wraps given consumer.
         *
         * @param consumer consumer to be wrapped
         * @param <T>      the type of the input values of the consumer
         * @return IndexedConsumer that does nothing but wraps given consumer
         */
        public static <T> IndexedConsumer<T> wrap(Consumer<? super T> consumer) {
            Objects.requireNonNull(consumer);
            return new IndexedConsumer<T>() {
                @Override
                public void accept(int index, T t) {
                    consumer.accept(t);
                }
            };
        }
    }
}
