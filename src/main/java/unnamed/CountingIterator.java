/*
 * Wraps an iterator and adds step to a running count each time next() returns, starting from the
 * given count; the one-argument constructor counts from 0 by 1. hasNext and remove pass straight
 * through to the source.
 */
package unnamed;

import java.util.Iterator;

public class CountingIterator<T> implements Iterator<T> {

    private final Iterator<? extends T> source;
    private final int step;
    private int count;

    public CountingIterator(Iterator<? extends T> iterator) {
        this(0, 1, iterator);
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public T next() {
        T value = source.next();
        // Added only after the source returns a value, so a throwing next() leaves count
        // unchanged.
        count += step;
        return value;
    }

    @Override
    public void remove() {
        source.remove();
    }

    public CountingIterator(int count, int step, Iterator<? extends T> source) {
        this.source = source;
        this.step = step;
        this.count = count;
    }
}
