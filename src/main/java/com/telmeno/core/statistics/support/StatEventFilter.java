/*
 * Predicate deciding, by event name and params, which events skip caching.
 */
package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 统计事件过滤：返回 true 的事件不缓存上报
 */
public interface StatEventFilter {

    boolean shouldFilter(String eventName, JSONObject params);
}
