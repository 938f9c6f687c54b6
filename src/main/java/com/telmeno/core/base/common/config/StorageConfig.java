/*
 * Global directory name for system downloads, defaulting to Android's standard Downloads directory
 * constant.
 */
package com.telmeno.core.base.common.config;

import android.os.Environment;

/**
 * 存储配置：系统下载器保存文件的公共目录
 */
public class StorageConfig {

    public static String downloadDir = Environment.DIRECTORY_DOWNLOADS;
}
