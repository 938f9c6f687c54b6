/*
 * Gives Cupboard field converters for a fixed set of types. A static map is built once when the
 * class loads. It maps each supported class, primitive and boxed alike, to a converter. Each
 * converter names its SQLite column type, reads a value from a Cursor column and writes one into
 * ContentValues. create looks the requested type up in that map and returns null for anything that
 * is not a plain Class or has no entry. In every converter, the parameter colIdx is the Cursor and
 * value is the column index.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;
import nl.qbusict.cupboard.convert.FieldConverterFactory;

public class CupboardConverters implements FieldConverterFactory {
    /**
     * HashMap rounds the capacity of 25 up to 32 slots, which gives a resize threshold of 24 at
     * the default 0.75 load factor. The 19 entries below therefore fit without resizing.
     */
    private static HashMap<Type, FieldConverter<?>> converters = new HashMap<Type, FieldConverter<?>>(25);
    static {
        converters.put(BigDecimal.class, new BigDecimalConverter());
        converters.put(BigInteger.class, new BigIntegerConverter());
        converters.put(String.class, new StringConverter());
        // A primitive class and its boxed class are separate Type keys, so each needs its own
        // entry; one converter class serves both.
        converters.put(int.class, new IntegerConverter());
        converters.put(Integer.class, new IntegerConverter());
        converters.put(float.class, new FloatConverter());
        converters.put(Float.class, new FloatConverter());
        converters.put(short.class, new ShortConverter());
        converters.put(Short.class, new ShortConverter());
        converters.put(double.class, new DoubleConverter());
        converters.put(Double.class, new DoubleConverter());
        converters.put(long.class, new LongConverter());
        converters.put(Long.class, new LongConverter());
        converters.put(byte.class, new ByteConverter());
        converters.put(Byte.class, new ByteConverter());
        converters.put(byte[].class, new ByteArrayConverter());
        converters.put(boolean.class, new BooleanConverter());
        converters.put(Boolean.class, new BooleanConverter());
        converters.put(Date.class, new DateConverter());
    }

    public CupboardConverters() {
    }

    @Override
    public FieldConverter<?> create(Cupboard cupboard, Type type) {
        // Parameterized and other non-Class types, such as List<String>, return null without a map
        // lookup.
        if (!(type instanceof Class)) {
            return null;
        }
        // Returns null for any class without an entry, for example Character or an entity class.
        return converters.get(type);
    }

    /**
     * Stores a Date as its epoch milliseconds in an INTEGER column and rebuilds it with new
     * Date(long).
     */
    private static class DateConverter implements FieldConverter<Date> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.INTEGER;
        }

        @Override
        public Date fromCursorValue(Cursor colIdx, int value) {
            return new Date(colIdx.getLong(value));
        }

        @Override
        public void toContentValue(Date val, String key, ContentValues to) {
            // A null Date throws NullPointerException at getTime.
            to.put(key, val.getTime());
        }
    }

    private static class BooleanConverter implements FieldConverter<Boolean> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.INTEGER;
        }

        /**
         * Reads 1 as true and any other integer as false. If getInt throws NumberFormatException,
         * the column is read again as a string, and only the exact text "true" counts as true.
         */
        @Override
        public Boolean fromCursorValue(Cursor colIdx, int value) {
            try {
                return 1 == colIdx.getInt(value);
            } catch (NumberFormatException ex) {
                return "true".equals(colIdx.getString(value));
            }
        }

        @Override
        public void toContentValue(Boolean val, String key, ContentValues to) {
            to.put(key, val);
        }
    }

    /**
     * Passes byte arrays straight through to and from a BLOB column.
     */
    private static class ByteArrayConverter implements FieldConverter<byte[]> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.BLOB;
        }

        @Override
        public byte[] fromCursorValue(Cursor colIdx, int value) {
            return colIdx.getBlob(value);
        }

        @Override
        public void toContentValue(byte[] val, String key, ContentValues to) {
            to.put(key, val);
        }
    }

    private static class ByteConverter implements FieldConverter<Byte> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.INTEGER;
        }

        @Override
        public Byte fromCursorValue(Cursor colIdx, int value) {
            // Reads an int and narrows it with the cast, which keeps the low 8 bits: a stored 300
            // comes back as 44.
            return (byte) colIdx.getInt(value);
        }

        @Override
        public void toContentValue(Byte val, String key, ContentValues to) {
            to.put(key, val);
        }
    }

    /**
     * Stores longs in an INTEGER column and reads them back with getLong, keeping all 64 bits.
     */
    private static class LongConverter implements FieldConverter<Long> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.INTEGER;
        }

        @Override
        public Long fromCursorValue(Cursor colIdx, int value) {
            return colIdx.getLong(value);
        }

        @Override
        public void toContentValue(Long val, String key, ContentValues to) {
            to.put(key, val);
        }
    }

    private static class DoubleConverter implements FieldConverter<Double> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.REAL;
        }

        @Override
        public Double fromCursorValue(Cursor colIdx, int value) {
            return colIdx.getDouble(value);
        }

        @Override
        public void toContentValue(Double val, String key, ContentValues to) {
            to.put(key, val);
        }
    }

    private static class ShortConverter implements FieldConverter<Short> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.REAL;
        }

        @Override
        public Short fromCursorValue(Cursor colIdx, int value) {
            return colIdx.getShort(value);
        }

        @Override
        public void toContentValue(Short val, String key, ContentValues to) {
            to.put(key, val);
        }
    }

    /**
     * Float and Double both declare REAL columns; only the Cursor getter differs.
     */
    private static class FloatConverter implements FieldConverter<Float> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.REAL;
        }

        @Override
        public Float fromCursorValue(Cursor colIdx, int value) {
            return colIdx.getFloat(value);
        }

        @Override
        public void toContentValue(Float val, String key, ContentValues to) {
            to.put(key, val);
        }
    }

    private static class IntegerConverter implements FieldConverter<Integer> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.INTEGER;
        }

        @Override
        public Integer fromCursorValue(Cursor colIdx, int value) {
            return colIdx.getInt(value);
        }

        @Override
        public void toContentValue(Integer val, String key, ContentValues to) {
            to.put(key, val);
        }
    }

    /**
     * Strings map to a TEXT column; a null column reads back as null from getString.
     */
    private static class StringConverter implements FieldConverter<String> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.TEXT;
        }

        @Override
        public String fromCursorValue(Cursor colIdx, int value) {
            return colIdx.getString(value);
        }

        @Override
        public void toContentValue(String val, String key, ContentValues to) {
            to.put(key, val);
        }
    }

    /**
     * Stored as decimal text in a TEXT column, so values beyond the 64-bit range of an INTEGER
     * column survive the round trip.
     */
    private static class BigIntegerConverter implements FieldConverter<BigInteger> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.TEXT;
        }

        @Override
        public BigInteger fromCursorValue(Cursor colIdx, int value) {
            // A null column makes the BigInteger constructor throw NullPointerException;
            // non-numeric text throws NumberFormatException.
            return new BigInteger(colIdx.getString(value));
        }

        @Override
        public void toContentValue(BigInteger val, String key, ContentValues to) {
            to.put(key, val.toString());
        }
    }

    private static class BigDecimalConverter implements FieldConverter<BigDecimal> {
        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.TEXT;
        }

        @Override
        public BigDecimal fromCursorValue(Cursor colIdx, int value) {
            return new BigDecimal(colIdx.getString(value));
        }

        @Override
        public void toContentValue(BigDecimal val, String key, ContentValues to) {
            // toPlainString avoids exponent notation. For example, 1E+3 is stored as "1000" and
            // reads back as 1000 with scale 0, which is equal by compareTo but not by equals.
            to.put(key, val.toPlainString());
        }
    }
}
