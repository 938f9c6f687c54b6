package com.telmeno.core.statistics.support;

/**
 * 统计支撑：决定哪些事件交给统计缓存上报
 */
public interface StatisticsSupport extends StatEventFilter {
}
