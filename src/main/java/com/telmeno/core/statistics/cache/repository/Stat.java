/*
 * Fields of one cached statistics event: session, name, serialized content, cache time and two
 * upload flags.
 */
package com.telmeno.core.statistics.cache.repository;

/**
 * 缓存中的一条统计事件
 */
public class Stat {
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
