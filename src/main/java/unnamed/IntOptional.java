/*
 * Immutable optional int in the style of the stream library's OptionalInt: a shared EMPTY instance
 * stands for absence, and of/ofNullable build present values. Query methods branch on the present
 * flag, callback methods run the given action only in the matching state, and the map variants
 * convert into OptionalDouble, OptionalLong or Optional. getAsInt delegates to requireValue, the
 * only method here that throws NoSuchElementException; orElseThrow throws the supplied exception
 * instead.
 */
package unnamed;

import com.annimon.stream.IntStream;
import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.OptionalDouble;
import com.annimon.stream.OptionalLong;
import com.annimon.stream.function.IntConsumer;
import com.annimon.stream.function.IntPredicate;
import com.annimon.stream.function.IntSupplier;
import com.annimon.stream.function.IntToDoubleFunction;
import com.annimon.stream.function.IntToLongFunction;
import com.annimon.stream.function.IntUnaryOperator;
import java.util.NoSuchElementException;

public final class IntOptional {
	/**
	 * Single instance for the empty state, so empty() allocates nothing; equals still compares by
	 * state rather than identity.
	 */
	private static final IntOptional EMPTY = new IntOptional();

	public static IntOptional empty() {
		return EMPTY;
	}

	public static IntOptional of(final int value) {
		return new IntOptional(value);
	}

	public static IntOptional ofNullable(final Integer intObj) {
		// Unboxes only when non-null, so a null Integer yields EMPTY rather than a
		// NullPointerException.
		return intObj == null ? empty() : of(intObj.intValue());
	}

	private final boolean present;
	private final int value;

	private IntOptional() {
		this.present = false;
		// The 0 stored for the empty instance is never exposed, because every accessor checks
		// present before reading value.
		this.value = 0;
	}

	private IntOptional(final int value) {
		this.present = true;
		this.value = value;
	}

	public <R> R transform(final Function<IntOptional, R> transformer) {
		// The transformer receives this instance itself, whether it is empty or present.
		Objects.requireNonNull(transformer);
		return transformer.apply(this);
	}

	public IntOptional ifEmpty(final Runnable action) {
		if (isEmpty()) {
			action.run();
		}
		return this;
	}

	public IntOptional ifPresent(final IntConsumer action) {
		consumeIfPresent(action);
		return this;
	}

	public IntOptional filter(final IntPredicate predicate) {
		if (isEmpty()) {
			return this;
		}
		// A passing test keeps this same instance and a failing one returns EMPTY; an empty
		// optional returns without calling the predicate.
		return predicate.test(this.value) ? this : empty();
	}

	public IntOptional filterNot(final IntPredicate target) {
		// Reuses filter with the negated predicate, so with x > 3, of(5) becomes empty while of(2)
		// is returned unchanged.
		return filter(IntPredicate.Util.negate(target));
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof IntOptional))
			return false;
		final IntOptional oi = (IntOptional) obj;

		// Two present values compare by their int; otherwise they are equal only when both are
		// empty. E.g. of(0) and empty() differ, since their present flags differ even though both
		// hold 0.
		return this.present && oi.present ? this.value == oi.value : this.present == oi.present;
	}

	public int getAsInt() {
		return this.requireValue();
	}

	public void consumeIfPresent(final IntConsumer handler) {
		if (present) {
			handler.accept(this.value);
		}
	}

	@Override
	public int hashCode() {
		// Matches equals: equal present values share the int as their hash and every empty one
		// hashes to 0, so of(0) and empty() share a hash while being unequal.
		return present ? this.value : 0;
	}

	public void ifPresentOrElse(final IntConsumer action, final Runnable emptyAction) {
		if (present) {
			action.accept(this.value);
		} else {
			emptyAction.run();
		}
	}

	public boolean isEmpty() {
		return !present;
	}

	public boolean isPresent() {
		return this.present;
	}

	public IntOptional map(final IntUnaryOperator mapper) {
		if (isEmpty()) {
			return empty();
		}

		// A present result is always rewrapped through of(), even when the mapper returns the same
		// int.
		return of(mapper.applyAsInt(value));
	}

	public OptionalDouble mapToDouble(final IntToDoubleFunction mapper) {
		if (isEmpty()) {
			return OptionalDouble.empty();
		}

		return OptionalDouble.of(mapper.applyAsDouble(value));
	}

	public OptionalLong mapToLong(final IntToLongFunction mapper) {
		if (this.isEmpty()) {
			return OptionalLong.empty();
		}

		return OptionalLong.of(mapper.applyAsLong(value));
	}

	public <U> Optional<U> flatMap(final IndexedValueProvider<U> mapper) {
		if (isEmpty()) {
			return Optional.empty();
		}

		// The mapper's result goes through ofNullable, so a null return becomes an empty Optional
		// rather than a present null.
		return Optional.ofNullable(mapper.get(value));
	}

	public IntOptional or(final Supplier<IntOptional> of) {
		if (this.isPresent()) {
			return this;
		}

		// The supplier is checked only when needed: a present optional returns itself even if of
		// is null, while an empty one requires both the supplier and its result to be non-null.
		Objects.requireNonNull(of);
		return Objects.requireNonNull(of.get());
	}

	public int orElse(final int other) {
		return this.present ? this.value : other;
	}

	public int orElseGet(final IntSupplier supplier) {
		return this.present ? this.value : supplier.getAsInt();
	}

	public int requireValue() {
		if (!this.present) {
			throw new NoSuchElementException("No value present");
		}
		return this.value;
	}

	public <X extends Throwable> int orElseThrow(final Supplier<X> exceptionSupplier) throws X {
		if (this.present) {
			return this.value;
		}
		// The supplier is called only when empty, so the exception is created lazily.
		throw exceptionSupplier.get();
	}

	public IntStream stream() {
		return isPresent() ? IntStream.of(this.value) : IntStream.empty();
	}

	@Override
	public String toString() {
		// E.g. of(7) prints OptionalInt[7].
		return this.present ? String.format("OptionalInt[%s]", this.value) : "OptionalInt.empty";
	}
}
