package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import com.syvetor.vipgift.StringDecoder;

public class FileUris {

    private FileUris() {
    }

    /**
     * Joins path and name with the platform separator, then creates any missing parent directories
     * and an empty file if none exists. Any exception is printed and the same File is returned
     * either way, so callers should check exists() if they need the file.
     */
    public static File createFile(String path, String name) {
        File file = new File(path + File.separator + name);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 获取Os可用UIR
     */
    public static Uri getUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = getProviderUri(context, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * The authority must match a provider declared in the manifest, and getUriForFile throws
     * IllegalArgumentException for a file outside that provider's configured paths.
     */
    public static Uri getProviderUri(Context context, File file) {
    	return FileProvider.getUriForFile(context, 
    			context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}),
    			file);
    }

    /**
     * 文件设置Data
     * @param context
     * @param intent
     * @param type
     * @param file
     * @param writeAble  是否同时授予写权限
     */
    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
    	// This uses the same version split as getUri, and the grant flags let the receiver open
    	// the content URI only for this Intent.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = getProviderUri(context, file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }

    /**
     * 设置Uri Data：
     * @param intent
     * @param type
     * @param writeAble  是否同时授予写权限
     */
    public static void setUriDataAndType(Intent intent, String type, Uri uri, boolean writeAble) {
        // Unlike setFileDataAndType, the uri is used exactly as given, and setDataAndType runs on
        // every version while the flags are added only from N.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * 添加Uri读写授权标记：
     * @param intent
     * @param writeAble  是否同时授予写权限
     */
    public static void addUriFlags(Intent intent, boolean writeAble) {
    	// Only the grant flags are added and the Intent's data and type are left unchanged, so
    	// below N the method does nothing.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

}
