/*
 * Singleton that forwards each launch-flow state number to StatisticNetModel as a statistics
 * request with no listeners.
 */
package com.syvetor.business.statistics;

/**
 * 启动流程状态上报
 */
public class LaunchStatistics {

    public static final LaunchStatistics INSTANCE = new LaunchStatistics();

    private LaunchStatistics() {
    }

    /**
     * 上报启动流程所处状态
     */
    public void report(int state) {
        StatisticNetModel.Companion.getInstance().requestStatistics(state, null, null);
    }
}
