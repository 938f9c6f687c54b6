/*
 * Reads one field from an object by reflection, returning null when the class is null or when any
 * step throws.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionHelper {

    public static Object getFieldValue(Object instance, Class<?> cls, String fieldName) {

        Object object = null;

        if (cls == null) {
            return null;
        }
        try {
            // Only fields declared directly on cls are found, not inherited ones.
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            object = field.get(instance);
        } catch (Throwable e) {
            return null;
        }

        return object;
    }
}
