/*
 * Global, mutable log file path, null until some code assigns it.
 */
package com.telmeno.core.base.common.config;

/**
 * 日志配置：写日志文件的路径
 */
public class LogConfig {

    public static String logFilePath;
}
