package com.telmeno.core.base.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 转为空字符串（protobuf 字段不收 null）
     */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }
}
