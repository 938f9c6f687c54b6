package unnamed;

import java.util.Random;

public final class RandomStreams {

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

    public DoubleSequence doubles() {
        return DoubleSequence.generate(
                new ValueSource() {
                    @Override
                    public double getValue() {
                        return random.nextDouble();
                    }
                });
    }

    public DoubleSequence doublesBetween(final double origin, final double bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException();
        }
        return DoubleSequence.generate(
                new ValueSource() {
                    private final double range = bound - origin;

                    @Override
                    public double getValue() {
                        double nextDouble = random.nextDouble() * range + origin;
                        if (nextDouble >= bound) {
                            nextDouble = Double.longBitsToDouble(Double.doubleToLongBits(bound) - 1);
                        }
                        return nextDouble;
                    }
                });
    }

    public DoubleSequence doubleStream(long streamSize) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        return streamSize == 0 ? DoubleSequence.empty() : doubles().limit(streamSize);
    }

    public DoubleSequence doubleStreamBetween(long streamSize, double origin, double bound) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        return streamSize == 0 ? DoubleSequence.empty() : doublesBetween(origin, bound).limit(streamSize);
    }

    // ----- ints -----

    public IntSequence ints() {
        return IntSequence.generate(
                new IntSupplier() {
                    @Override
                    public int getAsInt() {
                        return random.nextInt();
                    }
                });
    }

    public IntSequence intsBetween(final int origin, final int bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException();
        }
        return IntSequence.generate(
                new IntSupplier() {
                    private final int range = bound - origin;

                    @Override
                    public int getAsInt() {
                        if (range < 0) { // range overflowed, use rejection sampling
                            int r;
                            do {
                                r = random.nextInt();
                            } while (origin >= r || r >= bound);
                            return r;
                        }
                        return origin + random.nextInt(range);
                    }
                });
    }

    public IntSequence intStream(long streamSize) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        return streamSize == 0 ? IntSequence.empty() : ints().limit(streamSize);
    }

    public IntSequence intStreamBetween(long streamSize, int origin, int bound) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        return streamSize == 0 ? IntSequence.empty() : intsBetween(origin, bound).limit(streamSize);
    }

    // ----- longs -----

    public LongSequence longs() {
        return LongSequence.generate(
                new LongSupplier() {
                    @Override
                    public long getAsLong() {
                        return random.nextLong();
                    }
                });
    }

    public LongSequence longStream(long streamSize) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        return streamSize == 0 ? LongSequence.empty() : longs().limit(streamSize);
    }

    public LongSequence longsBetween(final long origin, final long bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException();
        }
        return LongSequence.generate(
                new LongSupplier() {
                    private final long range = bound - origin;
                    private final long mask = range - 1;

                    @Override
                    public long getAsLong() {
                        long r = random.nextLong();
                        if ((range & mask) != 0) { // range is not a power of two
                            if (range <= 0) { // range < 0
                                while (true) { // avoid loop bias by rejection sampling
                                    if (origin < r && r < bound) {
                                        return r;
                                    }
                                    r = random.nextLong();
                                }
                            } else {
                                long m = (range - 1);
                                long u = r >>> 1;
                                while (u + m - (r = u % range) < 0L) {
                                    u = random.nextLong() >>> 1;
                                }
                                return r + origin;
                            }
                        } else { // range is a power of 2
                            return (r & mask) + origin;
                        }
                    }
                });
    }

    public LongSequence longStreamBetween(long streamSize, long origin, long bound) {
        if (streamSize < 0) {
            throw new IllegalArgumentException();
        }
        return streamSize == 0 ? LongSequence.empty() : longsBetween(origin, bound).limit(streamSize);
    }

    public Random getRandom() {
        return random;
    }
}
