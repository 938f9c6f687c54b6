/*
 * Immutable row for the debug check list: a title, its content, and a group id used for ordering.
 */
package com.telmeno.core.debug.check;

/**
 * 一条检查结果；groupId 为 Integer.MIN_VALUE 的不属于哪个广告平台
 */
public class DebugCheckItem {

    public final String title;
    public final String content;
    public final int groupId;

    public DebugCheckItem(String title, String content, int groupId) {
        this.title = title;
        this.content = content;
        this.groupId = groupId;
    }
}
