/*
 * The constructor resolves each entity column name against the wrapped cursor once, so every later
 * getter is one array lookup followed by a call on the wrapped cursor. Position i seen by callers
 * is the i-th entry of the column list, e.g. with entity columns [_id, name] and a query returning
 * (name, _id), getString(1) reads the cursor's column 0.
 */
package unnamed;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.List;

import nl.qbusict.cupboard.convert.EntityConverter;

/**
 * Shows a cursor's columns in the order of an entity's columns, so that an entity converter can read a row
 * by column index whatever order the query returned; a column the cursor lacks reads as null.
 */
class CursorRowReader extends CursorWrapper {
    private final String[] columnNames;
    /**
     * Cursor index for each entity column, or -1 where the wrapped cursor's getColumnIndex found
     * no such column.
     */
    private final int[] cursorIndexes;

    CursorRowReader(Cursor cursor, List<EntityConverter.Column> columns) {
        super(cursor);
        columnNames = new String[columns.size()];
        cursorIndexes = new int[columns.size()];
        for (int i = 0; i < columnNames.length; i++) {
            columnNames[i] = columns.get(i).name;
            cursorIndexes[i] = cursor.getColumnIndex(columnNames[i]);
        }
    }

    @Override
    public String[] getColumnNames() {
        // Returns a copy so callers cannot change the stored names.
        return columnNames.clone();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public int getColumnIndex(String columnName) {
        // Linear search over the entity columns; with duplicate names the first match wins, and an
        // unknown name gives -1.
        for (int i = 0; i < columnNames.length; i++) {
            if (columnNames[i].equals(columnName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) {
        int index = getColumnIndex(columnName);
        if (index < 0) {
            throw new IllegalArgumentException("column '" + columnName + "' does not exist");
        }
        return index;
    }

    @Override
    public boolean isNull(int columnIndex) {
        // A column missing from the cursor reads as null without asking the wrapped cursor.
        return cursorIndexes[columnIndex] < 0 || super.isNull(cursorIndexes[columnIndex]);
    }

    @Override
    public short getShort(int columnIndex) {
        // Unlike getString and getBlob, the numeric getters do not check for a missing column and
        // pass -1 straight to the wrapped cursor.
        return super.getShort(cursorIndexes[columnIndex]);
    }

    @Override
    public int getInt(int columnIndex) {
        return super.getInt(cursorIndexes[columnIndex]);
    }

    @Override
    public long getLong(int columnIndex) {
        return super.getLong(cursorIndexes[columnIndex]);
    }

    @Override
    public float getFloat(int columnIndex) {
        return super.getFloat(cursorIndexes[columnIndex]);
    }

    @Override
    public double getDouble(int columnIndex) {
        return super.getDouble(cursorIndexes[columnIndex]);
    }

    @Override
    public String getString(int columnIndex) {
        return cursorIndexes[columnIndex] < 0 ? null : super.getString(cursorIndexes[columnIndex]);
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        return cursorIndexes[columnIndex] < 0 ? null : super.getBlob(cursorIndexes[columnIndex]);
    }
}
