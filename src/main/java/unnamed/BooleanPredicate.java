/*
 * Defines a test on a single boolean, plus factories that build new predicates by combining
 * existing ones with and, or, xor and not, or a constant true. Each combined predicate passes the
 * same input value on to its operands.
 */
package unnamed;

public interface BooleanPredicate {

	boolean test(boolean value);

	class Predicates {
		private Predicates() { }

		public static BooleanPredicate and(final BooleanPredicate lhs, final BooleanPredicate rhs) {
			return new BooleanPredicate() {
				@Override
				public boolean test(final boolean value)
				{
					// Short-circuits, so rhs is not tested when lhs returns false.
					return lhs.test(value) && rhs.test(value);
				}
			};
		}

		public static BooleanPredicate alwaysTrue() {
			return new BooleanPredicate() {
				@Override
				public boolean test(final boolean value)
				{
					return true;
				}

			};
		}

		public static BooleanPredicate not(final BooleanPredicate item) {
			return new BooleanPredicate() {
				@Override
				public boolean test(final boolean value)
				{
					return !item.test(value);
				}
			};
		}

		public static BooleanPredicate or(final BooleanPredicate lhs, final BooleanPredicate rhs) {
			return new BooleanPredicate() {
				@Override
				public boolean test(final boolean value)
				{
					// rhs is skipped when lhs already returns true.
					return lhs.test(value) || rhs.test(value);
				}
			};
		}

		public static BooleanPredicate xor(final BooleanPredicate lhs, final BooleanPredicate rhs) {
			return new BooleanPredicate() {
				@Override
				public boolean test(final boolean value)
				{
					// Both operands are evaluated every time, unlike and/or, because xor needs
					// both results.
					final boolean lhsValue = lhs.test(value);
					final boolean rhsValue = rhs.test(value);
					return lhsValue ^ rhsValue;
				}
			};
		}
	}
}
