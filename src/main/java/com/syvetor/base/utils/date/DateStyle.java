/*
 * Date patterns in SimpleDateFormat syntax. Each is paired with a show-only flag, and all four
 * constants pass false. For example, HH_MM_SS_MERGE formats 14:05:09 as "140509".
 */
package com.syvetor.base.utils.date;

/**
 * 日期格式
 */
public enum DateStyle {

    YYYY_MM_DD("yyyy-MM-dd", false),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss", false),
    HH_MM_SS("HH:mm:ss", false),
    // 不带分隔符，用于文件名
    HH_MM_SS_MERGE("HHmmss", false);

    private final String value;
    // 只用于显示，不参与解析时的格式猜测
    private final boolean isShowOnly;

    DateStyle(String value, boolean isShowOnly) {
        this.value = value;
        this.isShowOnly = isShowOnly;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowOnly() {
        return isShowOnly;
    }
}
