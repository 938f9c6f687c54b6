/*
 * Keeps each store in the Android SharedPreferences file named "mmkv." plus its id, where MMKV
 * keeps its own memory-mapped files under the root directory that initialize returns.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent MMKV (served, but its native store does not load on the JVM): a key-value store
 * with the members the app calls, each store kept in the app's SharedPreferences under the store's id.
 * initialize(context) must come first, as with MMKV.
 */
public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    /** The store with this id; null before initialize, as MMKV gives none then. */
    public static MMKV mmkvWithID(String mmapID) {
        // Before initialize, this stub gives null, unlike MMKV, which throws an
        // IllegalStateException asking for initialize to be called first.
        if (appContext == null) {
            return null;
        }
        return new MMKV(appContext.getSharedPreferences("mmkv." + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public String decodeString(String key) {
        return getString(key, null);
    }

    public long decodeLong(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return decodeInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV putLong(String key, long value) {
        encode(key, value);
        return this;
    }
}
