package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import nl.qbusict.cupboard.convert.EntityConverter;

public class CursorList<T> implements Iterable<T> {

    private final int startPosition;
    private final Cursor cursor;
    private final EntityConverter<T> converter;

    CursorList(Cursor cursor, EntityConverter<T> converter) {
        this.startPosition = cursor.getPosition() > -1 ? cursor.getPosition() : -1;
        this.cursor = cursor;
        this.converter = converter;
    }

    public void closeCursor() {
        if (!this.cursor.isClosed()) {
            this.cursor.close();
        }
    }



    /**
     * Returns first item from this list and closes the list (through
     * {@link CursorList#closeCursor()}).
     *
     * @return the first item in this list or {@code null} if this list is
     *         empty
     */
    public T firstAndClose() {
        return firstItem(true);
    }

    /**
     * Returns first item from this list.
     *
     * @param closeAfter
     *            if true, the list will be closed after the first item is
     *            read
     * @return the first item in this list or {@code null} if this list is
     *         empty
     */
    public T firstItem(boolean closeAfter) {
        try {
            Iterator<T> iterator = iterator();
            return iterator.hasNext() ? iterator.next() : null;
        } finally {
            if (closeAfter) {
                closeCursor();
            }
        }
    }

    public Cursor getCursor() {
        return cursor;
    }



    /**
     * Reads all items and closes the list.
     *
     * @return all items read from the list
     */
    public List<T> toList() {
        return readAll(true);
    }

    @Override
    public Iterator<T> iterator() {
        this.cursor.moveToPosition(this.startPosition);
        return new CursorIterator<T>(this.cursor, this.converter);
    }

    public List<T> readAll(boolean closeAfter) {
        List<T> toRet = new ArrayList<T>(this.cursor.getCount());
        try {
            for (T item : this) {
                toRet.add(item);
            }
        } finally {
            if (closeAfter) {
                closeCursor();
            }
        }
        return toRet;
    }

    static class CursorIterator<E> implements Iterator<E> {

        private final Cursor cursor;
        private final EntityConverter<E> converter;
        private int position;
        private final int count;

        public CursorIterator(Cursor cursor, EntityConverter<E> converter) {
            this.cursor = new CursorRowReader(cursor, converter.getColumns());
            this.converter = converter;
            this.position = cursor.getPosition();
            this.count = cursor.getCount();
            // Step back so that the first next() returns the current row
            if(this.position != -1) {
                this.position--;
            }
        }

        @Override
        public boolean hasNext() {
            return this.position < this.count - 1;
        }

        @Override
        public E next() {
            if (hasNext()) {
                this.cursor.moveToPosition(++this.position);
                return converter.fromCursor(this.cursor);
            }
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
}
