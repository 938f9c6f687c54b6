/*
 * Eager singleton that hands out System.currentTimeMillis, so that callers share one clock object.
 */
package com.syvetor.base.utils;

/**
 * 统一的当前时间来源
 */
public class TimeSource {

    private static final TimeSource instance = new TimeSource();

    private TimeSource() {
    }

    public static TimeSource getInstance() {
        return instance;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
