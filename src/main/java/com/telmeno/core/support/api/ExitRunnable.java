/*
 * Callback with no arguments, stored and returned by AntiAddictionService.
 */
package com.telmeno.core.support.api;

/**
 * 防沉迷要求退出时执行
 */
public interface ExitRunnable {
    void run();
}
