/*
 * Wraps one java.util.Random and exposes it as infinite or size-limited com.annimon.stream
 * DoubleStream, IntStream and LongStream sources. Each generator builds a supplier that draws from
 * the shared Random for every element, so streams from one instance consume the same sequence. The
 * Between variants reject origin >= bound when called and map raw values into [origin, bound). The
 * size-taking variants reject negative sizes and return an empty stream for zero before applying
 * limit.
 */
package unnamed;

import com.annimon.stream.DoubleStream;
import com.annimon.stream.IntStream;
import com.annimon.stream.LongStream;
import com.annimon.stream.function.IntSupplier;
import com.annimon.stream.function.LongSupplier;
import java.util.Random;

public final class RandomStreams {

    /**
     * Shared by every stream this instance creates and returned by getRandom, so drawing from it
     * directly advances the same sequence.
     */
    private final Random random;

    /**
     * Creates an instance that uses a newly constructed java.util.Random as the source of
     * pseudorandom bits.
     */
    public RandomStreams() {
        this.random = new Random();
    }

    /**
     * Creates an instance that uses the provided java.util.Random as the source of pseudorandom
     * bits.
     */
    public RandomStreams(Random random) {
        this.random = random;
    }

    /**
     * Creates an instance that uses a newly constructed java.util.Random as the source of
     * pseudorandom bits with the given seed.
     */
    public RandomStreams(long seed) {
        this.random = new Random(seed);
    }

    // ----- doubles -----

    public DoubleStream doubles() {
        // Infinite; each element is one nextDouble in [0, 1).
        return DoubleStream.generate(
                new ValueSource() {
                    @Override
                    public double getValue() {
                        return random.nextDouble();
                    }
                }::getValue);
    }

    public DoubleStream doublesBetween(final double origin, final double bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException();
        }
        return DoubleStream.generate(
                new ValueSource() {
                    private final double range = bound - origin;

                    @Override
                    public double getValue() {
                        // Scales [0, 1) onto [origin, bound): with origin 2 and bound 5, a draw of
                        // 0.5 gives 0.5 * 3 + 2 = 3.5.
                        double nextDouble = random.nextDouble() * range + origin;
                        // Rounding in the multiply-add can produce exactly bound. That value is
                        // then replaced by the double whose bit pattern is one below bound's,
                        // which for a positive bound is the largest double under it.
                        if (nextDouble >= bound) {
                            nextDouble = Double.longBitsToDouble(Double.doubleToLongBits(bound) - 1);
                        }
                        return nextDouble;
                    }
                }::getValue);
    }

    public DoubleStream doubleStream(long streamSize) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        // A zero size returns an empty stream without creating a generator at all.
        return streamSize == 0 ? DoubleStream.empty() : doubles().limit(streamSize);
    }

    public DoubleStream doubleStreamBetween(long streamSize, double origin, double bound) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        // With size 0, origin and bound are never checked, so doubleStreamBetween(0, 5, 2) returns
        // an empty stream instead of throwing.
        return streamSize == 0 ? DoubleStream.empty() : doublesBetween(origin, bound).limit(streamSize);
    }

    // ----- ints -----

    public IntStream ints() {
        return IntStream.generate(
                new IntSupplier() {
                    @Override
                    public int getAsInt() {
                        return random.nextInt();
                    }
                });
    }

    public IntStream intsBetween(final int origin, final int bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException();
        }
        return IntStream.generate(
                new IntSupplier() {
                    // bound - origin overflows int when the span exceeds Integer.MAX_VALUE: origin
                    // -2 and bound Integer.MAX_VALUE give a negative range.
                    private final int range = bound - origin;

                    @Override
                    public int getAsInt() {
                        if (range < 0) { // range overflowed, use rejection sampling
                            int r;
                            do {
                                r = random.nextInt();
                            } while (origin > r || r >= bound);
                            return r;
                        }
                        // nextInt(range) is uniform in [0, range), shifted by origin: origin 10
                        // and bound 15 give 10 + 0..4.
                        return origin + random.nextInt(range);
                    }
                });
    }

    public IntStream intStream(long streamSize) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        return streamSize == 0 ? IntStream.empty() : ints().limit(streamSize);
    }

    public IntStream intStreamBetween(long streamSize, int origin, int bound) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        return streamSize == 0 ? IntStream.empty() : intsBetween(origin, bound).limit(streamSize);
    }

    // ----- longs -----

    public LongStream longs() {
        return LongStream.generate(
                new LongSupplier() {
                    @Override
                    public long getAsLong() {
                        return random.nextLong();
                    }
                });
    }

    public LongStream longStream(long streamSize) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        return streamSize == 0 ? LongStream.empty() : longs().limit(streamSize);
    }

    public LongStream longsBetween(final long origin, final long bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException();
        }
        return LongStream.generate(
                new LongSupplier() {
                    // As with ints, range turns negative when bound - origin overflows long.
                    private final long range = bound - origin;
                    // range & mask is zero exactly when range is a power of two: 8 & 7 == 0, but 6
                    // & 5 == 4.
                    private final long mask = range - 1;

                    @Override
                    public long getAsLong() {
                        long r = random.nextLong();
                        if ((range & mask) != 0) { // range is not a power of two
                            if (range <= 0) { // range < 0
                                while (true) { // avoid loop bias by rejection sampling
                                    if (origin <= r && r < bound) {
                                        return r;
                                    }
                                    r = random.nextLong();
                                }
                            } else {
                                long m = (range - 1);
                                // u is a non-negative 63-bit draw. u % range is kept unless u
                                // falls in the last partial block, which shows as u + m - r
                                // overflowing to negative; rejecting it avoids modulo bias.
                                long u = r >>> 1;
                                while (u + m - (r = u % range) < 0L) {
                                    u = random.nextLong() >>> 1;
                                }
                                return r + origin;
                            }
                        } else { // range is a power of 2
                            // For a power-of-two span the low bits are taken directly: range 8
                            // keeps r & 7, giving 0..7 plus origin.
                            return (r & mask) + origin;
                        }
                    }
                });
    }

    public LongStream longStreamBetween(long streamSize, long origin, long bound) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        return streamSize == 0 ? LongStream.empty() : longsBetween(origin, bound).limit(streamSize);
    }

    /**
     * Returns the live generator field itself, not a copy.
     */
    public Random getRandom() {
        return random;
    }
}
