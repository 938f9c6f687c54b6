/*
 * Cupboard field converter factory that lets enum fields be stored as TEXT columns. create unwraps
 * an Enum<X> parameterized type to X, accepts only enum classes, and returns null for every other
 * type so that the type is left to other converters. Values are written with toString and read
 * back with Enum.valueOf.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;
import nl.qbusict.cupboard.convert.FieldConverterFactory;

public class EnumConverterFactory implements FieldConverterFactory {

  @Override public FieldConverter<?> create(Cupboard convertersEntityRegistry, Type type) {
    if (type instanceof ParameterizedType) {
      ParameterizedType pt = (ParameterizedType) type;

      if (pt.getRawType() == Enum.class) {
        // For a declaration such as Enum<Color>, the first type argument Color becomes the class
        // that is checked below.
        type = pt.getActualTypeArguments()[0];
      }
    }

    if (!(type instanceof Class<?>)) {
      return null;
    }

    Class<?> cls = (Class<?>) type;

    if (cls.isEnum()) {
      return new EnumConverter(cls);
    }

    return null;
  }

  private static class EnumConverter<E extends Enum> implements FieldConverter<E> {

    private final Class<E> enumType;

    public EnumConverter(Class<E> enumType) {
      this.enumType = enumType;
    }

    @Override public EntityConverter.ColumnType getColumnType() {
      return EntityConverter.ColumnType.TEXT;
    }

    @Override public E fromCursorValue(Cursor cursor, int columnIndex) {
      String enumName = cursor.getString(columnIndex);
      // Enum.valueOf needs the exact constant name, so a stored value must match the name of the
      // enum constant. A NULL column gives a null name, which makes valueOf throw
      // NullPointerException.
      return (E) Enum.valueOf(enumType, enumName);
    }

    @Override public void toContentValue(E obj, String key, ContentValues values) {
      // Round-tripping depends on toString returning the constant name; a null obj throws here.
      values.put(key, obj.toString());
    }
  }
}
