/*
 * Provides abstract double, long and int iterators that pull elements lazily from a subclass's
 * advance method. Each iterator keeps the upcoming element in value and whether one exists in
 * hasValue. fetched records that the first element has been loaded. hasNext loads the first
 * element once, and each next call returns the current value and then advances.
 */
package unnamed;

import com.annimon.stream.iterator.PrimitiveIterator;
import java.util.NoSuchElementException;

/**
 * Various primitive style iterator implementations.
 *
 * @see PrimitiveIterator
 */
public final class PrimitiveIterators {

	private PrimitiveIterators() {
		// utility class.
	}

	/**
	 * Basic primitive iterator implementation for {@code double}.
	 */
	public abstract static class DoubleIteratorBase extends PrimitiveIterator.OfDouble {
		protected boolean hasValue;
		protected double value;
		protected boolean fetched;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public double nextDouble() {
			if (!fetched) {
				hasNext();
			}

			// Past the end, hasValue is false, so next throws instead of returning a stale value.
			if (!hasValue) {
				throw new NoSuchElementException();
			}

			final double ret = value;

			// The value is copied first and then advance loads the following element, so value
			// always holds the element after the one returned.
			advance();

			return ret;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean hasNext() {
			if (!fetched) {
				advance();

				// Once fetched is true, later hasNext calls only report hasValue and never
				// advance, so repeated calls do not skip elements.
				fetched = true;
			}

			return hasValue;
		}

		/**
		 * A subclass must set value and hasValue for the next element and set hasValue to false
		 * when the source is exhausted.
		 */
		protected abstract void advance();
	}

	/**
	 * Basic primitive iterator implementation for {@code long}.
	 */
	public abstract static class LongIteratorBase extends PrimitiveIterator.OfLong {
		protected boolean hasValue;
		protected long value;
		protected boolean fetched;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public long nextLong() {
			if (!fetched) {
				hasNext();
			}

			if (!hasValue) {
				throw new NoSuchElementException();
			}

			final long ret = value;

			advance();

			return ret;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean hasNext() {
			if (!fetched) {
				advance();

				fetched = true;
			}

			return hasValue;
		}

		/**
		 * Same contract as the double iterator's advance.
		 */
		protected abstract void advance();
	}

	/**
	 * Basic primitive iterator implementation for {@code int}.
	 */
	public abstract static class IntIteratorBase extends PrimitiveIterator.OfInt {
		protected boolean hasValue;
		protected int value;
		protected boolean fetched;

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int nextInt() {
			if (!fetched) {
				hasNext();
			}

			if (!hasValue) {
				throw new NoSuchElementException();
			}

			final int ret = value;

			advance();

			return ret;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean hasNext() {
			if (!fetched) {
				advance();

				fetched = true;
			}

			return hasValue;
		}

		/**
		 * Same contract as the double iterator's advance.
		 */
		protected abstract void advance();
	}
}
