package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 应用对 SDK 统计事件的监听：返回 true 表示应用已处理该事件，SDK 不再缓存上报
 */
public interface StatisticsListener {

    boolean onEvent(String eventKey, JSONObject payload);
}
