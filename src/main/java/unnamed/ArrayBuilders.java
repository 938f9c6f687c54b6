/*
 * Three builders for double, int and long arrays. Each builds with add, which grows the backing
 * array, and returns an exact-size copy from build. They share no state, and a builder can go on
 * adding after build.
 */
package unnamed;

import java.util.Arrays;

/**
 * Growable primitive arrays: values are added one by one, then built into an array of their count.
 */
public final class ArrayBuilders {
    private ArrayBuilders() {
    }

    public static final class DoubleArrayBuilder {
        /**
         * Starts at 16 slots; count is how many are used.
         */
        private double[] values = new double[16];
        private int count;

        public void add(double value) {
            // When every slot is full, the array doubles, so the 17th add grows it from 16 to 32
            // slots.
            if (count == values.length) {
                values = Arrays.copyOf(values, count * 2);
            }
            values[count++] = value;
        }

        public double[] build() {
            // Returns a new array of exactly count values, so later adds do not show up in an
            // array already built; with no adds it is empty.
            return Arrays.copyOf(values, count);
        }
    }

    public static final class IntArrayBuilder {
        private int[] values = new int[16];
        private int count;

        public void add(int value) {
            if (count == values.length) {
                values = Arrays.copyOf(values, count * 2);
            }
            values[count++] = value;
        }

        public int[] build() {
            return Arrays.copyOf(values, count);
        }
    }

    public static final class LongArrayBuilder {
        private long[] values = new long[16];
        private int count;

        public void add(long value) {
            if (count == values.length) {
                values = Arrays.copyOf(values, count * 2);
            }
            values[count++] = value;
        }

        public long[] build() {
            return Arrays.copyOf(values, count);
        }
    }
}
