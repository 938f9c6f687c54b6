/*
 * Receives a boolean state change; Combiner.combine wraps two listeners into one that passes each
 * value to the first and then to the second.
 */
package unnamed;

public interface BooleanListener {
    void onChanged(boolean isTaskRunning);

    class Combiner {
        private Combiner() {
        }

        /**
         * A null argument is not checked here, so it throws NullPointerException on the first
         * onChanged call, not at combine time.
         */
        public static BooleanListener combine(final BooleanListener listener1,
                                              final BooleanListener listener2) {
            return new BooleanListener() {
                @Override
                public void onChanged(boolean isTaskRunning) {
                    listener1.onChanged(isTaskRunning);
                    listener2.onChanged(isTaskRunning);
                }
            };
        }
    }
}
