/*
 * Wraps File.length and File.delete; deleteFile returns false when nothing was deleted.
 */
package com.telmeno.core.base.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    // 文件大小（字节），文件不存在时为 0
    public static long getFileSize(File file) {
        return file.length();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
