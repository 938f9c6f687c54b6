package unnamed;

import com.annimon.stream.function.IntConsumer;
import com.annimon.stream.function.LongConsumer;

/**
 * Listener receiving an int and a long value together.
 */
public interface CombinedListener {
    /**
     * Called with both values.
     */
    void onEvent(int payload, long value);

    class Callbacks {
        private Callbacks() {
        }

        /**
         * Builds a pair listener from optional int/long consumers.
         */
        public static CombinedListener create(final IntConsumer intConsumer, final LongConsumer longConsumer) {
            return new CombinedListener() {
                @Override
                public void onEvent(int payload, long value) {
                    if (intConsumer != null) {
                        intConsumer.accept(payload);
                    }
                    if (longConsumer != null) {
                        longConsumer.accept(value);
                    }
                }
            };
        }

        /**
         * Composes two listeners while preserving delivery order.
         */
        public static CombinedListener combine(final CombinedListener first,
                                               final CombinedListener second) {
            return new CombinedListener() {
                @Override
                public void onEvent(int payload, long value) {
                    first.onEvent(payload, value);
                    second.onEvent(payload, value);
                }
            };
        }
    }
}
