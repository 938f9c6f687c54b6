/*
 * A function of an int index and a long value; the adapter wraps a ValueAtTime, ignores the index
 * and returns the value at the long argument.
 */
package unnamed;

import com.annimon.stream.Objects;

public interface IntLongFunction<R> {
    static class Adapter {
        private Adapter() {
        }

        public static <R> IntLongFunction<R> of(final ValueAtTime<? extends R> valueAtTime) {
            // A null argument fails here, when adapting, rather than on the first apply.
            Objects.requireNonNull(valueAtTime);
            return new IntLongFunction<R>() {
                @Override
                public R apply(int i, long v) {
                    return valueAtTime.getValueAt(v);
                }
            };
        }
    }

    R apply(int index, long value);
}
