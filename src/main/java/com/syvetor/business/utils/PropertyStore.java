/*
 * Keeps string key/value pairs in a Java properties file, acting only while DebugFlags is enabled
 * and a permission checked through PermissionUtils is granted. When either check fails, reads
 * return the caller's default and writes are dropped. One lazily created instance is shared, and
 * getValue and putValue are synchronized on it. putValue first makes sure the directories and the
 * cache file exist; writeProperty then loads the whole file, sets one key and rewrites it.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import com.syvetor.vipgift.StringDecoder;
import unnamed.DebugFlags;
import unnamed.StoragePaths;

public class PropertyStore {

    /**
     * volatile makes the double-checked locking in getInstance sound, so no thread sees a partly
     * built instance.
     */
    private static volatile PropertyStore mInstance;

    private PropertyStore() {}

    public static PropertyStore getInstance() {
        if (mInstance == null) {
            synchronized (PropertyStore.class) {
                if (mInstance == null) {
                    mInstance = new PropertyStore();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reads, changes and rewrites the whole file. If the file cannot be opened, for example
     * because it does not exist, the IOException is printed and nothing is written.
     */
    private void writeProperty(String absolutePath, String key, String value) {
        if(!DebugFlags.isEnabled()) {
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        Properties properties = new Properties();
        InputStream in = null;
        OutputStream fos = null;
        try {
            in = new FileInputStream(absolutePath);
            properties.load(in);
            // The output stream is opened only after load because opening a FileOutputStream
            // truncates the file. Opening it first would load an empty set and wipe every other
            // key.
            fos = new FileOutputStream(absolutePath);
            properties.setProperty(key, value);
            // store writes all loaded properties plus the new value, under a comment header built
            // around the key.
            properties.store(fos, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (fos != null) {
                    fos.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the file fresh on every call, so a missing file, a read error or an absent key all
     * give back the default passed in.
     */
    public synchronized  String getValue(String key, String value) {
        if(!DebugFlags.isEnabled()) {
            return value;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return value;
        }
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(StoragePaths.CACHE_FILE)) {
            properties.load(in);
            return properties.getProperty(key, value);
        } catch (Exception e) {
            // 读取失败时返回默认值
        }
        return value;
    }

    public synchronized void putValue(String key, String value) {
        if(!DebugFlags.isEnabled()) {
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        // mkdir creates a single directory without parents, and its result is not checked. A
        // failure only shows later, when writeProperty cannot open the file.
        File file = new File(StoragePaths.ROOT_DIR);
        if (!file.exists()) {
            file.mkdir();
        }
        File collectFile = new File(StoragePaths.COLLECT_DIR);
        if(!collectFile.exists()) {
            collectFile.mkdir();
        }
        File cacheFile = new File(StoragePaths.CACHE_FILE);
        if(!cacheFile.exists()) {
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writeProperty(StoragePaths.CACHE_FILE, key, value);
    }


}
