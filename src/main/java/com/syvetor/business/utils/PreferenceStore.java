/*
 * Wraps SharedPreferences in three lazily created singletons, each bound to its own file name,
 * which StringDecoder produces when the class loads. Each store keeps one Editor for its whole
 * life. Put calls only queue changes on that editor until commit or commitAsync runs, and any call
 * that applies the editor writes everything queued so far. Reads go straight to the preferences,
 * so they see only values that have already been applied.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

import unnamed.Supplier;

/**
 * SharedPreferences 的简单封装：put 之后调用 commit / commitAsync 提交；
 * 按类型读取，同一个 key 下存的是别的类型时返回默认值
 */
public class PreferenceStore {

    /**
     * File names of the default, user and app stores, each produced by StringDecoder in the static
     * initializer.
     */
    private static final String defaultName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userName = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String appName = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static PreferenceStore defaultStore;
    private static PreferenceStore userStore;
    private static PreferenceStore appStore;

    private final SharedPreferences prefs;
    /**
     * Created once in the constructor and shared by every put, remove and commit on this store, so
     * edits from different callers are batched together.
     */
    private final SharedPreferences.Editor editor;

    private PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    // 默认存储
    public static synchronized PreferenceStore getInstance(Context context) {
        // The method is synchronized, so concurrent first calls create only one instance. The
        // application context is kept so the singleton does not hold on to the caller's activity.
        if (defaultStore == null) {
            defaultStore = new PreferenceStore(context.getApplicationContext(), defaultName);
        }
        return defaultStore;
    }

    // 用户数据存储
    public static synchronized PreferenceStore getUserPrefs(Context context) {
        if (userStore == null) {
            userStore = new PreferenceStore(context.getApplicationContext(), userName);
        }
        return userStore;
    }

    // 应用数据存储
    public static synchronized PreferenceStore getAppPrefs(Context context) {
        if (appStore == null) {
            appStore = new PreferenceStore(context.getApplicationContext(), appName);
        }
        return appStore;
    }

    public String getString(String key, String defValue) {
        // Each typed read is passed to Supplier.Factory.ofDefault together with defValue;
        // SharedPreferences itself throws ClassCastException when the key holds another type.
        return Supplier.Factory.ofDefault(() -> prefs.getString(key, defValue), defValue).get();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return Supplier.Factory.ofDefault(() -> prefs.getBoolean(key, defValue), defValue).get();
    }

    public int getInt(String key, int defValue) {
        return Supplier.Factory.ofDefault(() -> prefs.getInt(key, defValue), defValue).get();
    }

    public long getLong(String key, long defValue) {
        return Supplier.Factory.ofDefault(() -> prefs.getLong(key, defValue), defValue).get();
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        // Not wrapped like the other getters, so a key holding another type makes
        // SharedPreferences throw ClassCastException here.
        return prefs.getStringSet(key, defValues);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void putString(String key, String value) {
        // Only queued on the shared editor; getString does not see it until commit or commitAsync
        // runs.
        editor.putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
    }

    public void putStringSet(String key, Set<String> values) {
        editor.putStringSet(key, values);
    }

    // 删除后立即提交
    public void remove(String key) {
        editor.remove(key);
        // apply writes every change pending on the shared editor, so puts made earlier without a
        // commit are saved here too.
        editor.apply();
    }

    // 同步提交
    public boolean commit() {
        // Blocks until the write finishes and returns whether it succeeded.
        return editor.commit();
    }

    // 异步提交
    public void commitAsync() {
        editor.apply();
    }
}
