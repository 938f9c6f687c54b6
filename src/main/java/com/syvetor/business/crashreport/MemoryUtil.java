/*
 * Formats the system memory state from ActivityManager into one line for crash reports.
 */
package com.syvetor.business.crashreport;

import android.app.ActivityManager;
import android.content.Context;

/**
 * 崩溃报告里的内存情况
 */
public class MemoryUtil {

    private final Context context;

    public MemoryUtil(Context context) {
        this.context = context;
    }

    /**
     * 系统可用内存、总内存（MB）和是否内存不足；取不到时为 null
     */
    public String getMemoryInfo() {
        // A null context or an absent service returns null instead of throwing.
        ActivityManager manager = context != null ? context.getSystemService(ActivityManager.class) : null;
        if (manager == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // Integer division turns bytes into whole megabytes. For example, availMem 1610612736
        // gives 1536, producing avail=1536MB total=3840MB low=false.
        return "avail=" + info.availMem / 1024 / 1024 + "MB total=" + info.totalMem / 1024 / 1024 + "MB low=" + info.lowMemory;
    }
}
