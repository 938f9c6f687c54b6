/*
 * Defines a test on a primitive double, plus a nested holder of static combinators that wrap
 * existing tests into new ones. Each combinator returns an anonymous implementation that calls the
 * wrapped tests again on every evaluation, so results are computed lazily and combinators can be
 * nested. catchErrors turns a test that may throw into one that never propagates a Throwable and
 * answers a fixed default instead.
 */
package unnamed;

import com.annimon.stream.function.ThrowableDoublePredicate;

public interface DoublePredicate {
    boolean test(double value);

    class Predicates {
    private Predicates() {
    }

    public static DoublePredicate and(final DoublePredicate one, final DoublePredicate another) {
    return new DoublePredicate() {
        @Override
        public boolean test(double value) {
            // Short-circuits: another is not called when one returns false, so any side effects in
            // another are skipped then.
            return one.test(value) && another.test(value);
        }
    };
    }

    public static DoublePredicate negate(final DoublePredicate predicate) {
    return new DoublePredicate() {
        @Override
        public boolean test(double value) {
            return !predicate.test(value);
        }
    };
    }

    public static DoublePredicate or(final DoublePredicate one, final DoublePredicate another) {
    return new DoublePredicate() {
        @Override
        public boolean test(double value) {
            return one.test(value) || another.test(value);
        }
    };
    }

    public static DoublePredicate catchErrors(ThrowableDoublePredicate<Throwable> delegate) {
        // Uses false as the fallback, so a test that throws counts as a rejection.
        return catchErrorsWith(delegate, false);
    }

    public static DoublePredicate catchErrorsWith(final ThrowableDoublePredicate<Throwable> delegate, final boolean defaultValue) {
    return new DoublePredicate() {
        @Override
        public boolean test(double value) {
            try {
                return delegate.test(value);
            } catch (Throwable ignore) {
                return defaultValue;
            }

        }
    };
    }

    public static DoublePredicate xor(final DoublePredicate one, final DoublePredicate another) {
    return new DoublePredicate() {
        @Override
        public boolean test(double value) {
            // Both tests always run, unlike and/or, because exclusive-or needs both results; for
            // example true and true give false.
            boolean t1 = one.test(value);
            boolean t2 = another.test(value);
            return t1 ^ t2;
        }
    };
    }
    }
}
