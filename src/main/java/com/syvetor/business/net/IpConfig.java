/*
 * Loads a properties file from a fixed storage path when constructed and serves one IP string from
 * it. setIp writes a new value into that file, but only when the debug flag is on and a permission
 * is granted. It then replaces the singleton so the file is read again. writeProperty loads the
 * whole file, sets one key and stores every entry back.
 */
package com.syvetor.business.net;

import com.blankj.utilcode.util.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import unnamed.StoragePaths;
import unnamed.LogFacade;
import unnamed.DebugFlags;
import com.syvetor.vipgift.StringDecoder;

public class IpConfig {
    private static volatile IpConfig instance;
    private static final String KEY_IP = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Properties properties = new Properties();

    private IpConfig() {
        // A missing or unreadable file is ignored and leaves properties empty, so getIp then
        // returns an empty string.
        try (final FileInputStream in = new FileInputStream(StoragePaths.IP_FILE)) {
            properties.load(in);
        } catch (Exception e) {
        }
    }

    public static IpConfig getInstance() {
        if (instance == null) {
            synchronized (IpConfig.class) {
                if (instance == null) {
                    instance = new IpConfig();
                }
            }
        }
        return instance;
    }

    private static void saveParameter(String key, String value) {
      IpConfig.writeProperty(StoragePaths.IP_FILE, key, value);
    }

    /**
     * If the path does not exist the load throws, a warning is logged and nothing is written;
     * setIp creates the file beforehand.
     */
    public static void writeProperty(String path, String key, String value) {
        Properties properties = new Properties();
        FileInputStream stream = null;
        FileOutputStream outputStream = null;

        try {
            // 读取属性文件
            stream = new FileInputStream(path);
            properties.load(stream);

            // 更新properties对象,如果属性不存在，则新增加属性，否则，则更新这个属性
            outputStream = new FileOutputStream(path);
            properties.setProperty(key, value);

            // 将属性列表写入到属性文件中
            properties.store(outputStream,StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            LogFacade.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getIp() {
        return properties != null ? properties.getProperty(KEY_IP, "") : "";
    }

    public void setIp(String ip) {
        // When either check fails the call does nothing.
        if (DebugFlags.isEnabled() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File folder = new File(StoragePaths.IP_DIR);
            if (!folder.exists()) {
                folder.mkdirs();
            }

            File file = new File(StoragePaths.IP_FILE);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            saveParameter(KEY_IP, ip);

            // A fresh instance re-reads the file, so getInstance().getIp() returns the saved
            // value; code that still holds the old instance keeps seeing the old value.
            instance = new IpConfig();
        }
    }
}
