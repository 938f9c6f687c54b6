/*
 * Wraps a private SharedPreferences file opened by name. Reads go through one type-checked lookup,
 * and writes use apply, which commits asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按名字打开的一份键值存储；读到别的类型的值时给默认值
 */
public class KeyValueStore {

    private final SharedPreferences preferences;

    public KeyValueStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Reads the whole map via getAll and returns the stored value only if it has the requested
     * type. Otherwise it returns the default. For example, a key saved with putInt and read via
     * getLong yields 0L, because an Integer is not a Long.
     */
    private <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = preferences.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public String getString(String key) {
        return get(key, String.class, "");
    }

    public int getInt(String key) {
        return get(key, Integer.class, 0);
    }

    public long getLong(String key) {
        return get(key, Long.class, 0L);
    }

    public boolean hasKey(String key) {
        return preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    /**
     * 保存的布尔值
     */
    public boolean hasValue(String key) {
        // Returns the stored boolean, or false when it is missing or of another type. It does not
        // report whether the key exists; hasKey does that.
        return get(key, Boolean.class, false);
    }

    /**
     * Each put opens its own editor and applies it asynchronously.
     */
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
