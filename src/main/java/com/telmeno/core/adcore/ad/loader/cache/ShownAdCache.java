/*
 * Process-wide map from task id to the statistics bean of the ad shown for it, filled by put and
 * read by getStatisticsAdBean.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 展示过的广告的统计信息，按任务 id（展示它的 loader 的 session id）存放：看广告得金币时带上广告的 ecpm 等
 */
public class ShownAdCache {

    private static final ShownAdCache INSTANCE = new ShownAdCache();

    /**
     * ConcurrentHashMap rejects null keys and values, so put needs a non-null id and bean; the
     * getter checks for a null id itself.
     */
    private final Map<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    public static ShownAdCache getInstance() {
        return INSTANCE;
    }

    /**
     * A later put with the same id replaces the earlier bean.
     */
    public void put(String taskId, StatisticsAdBean bean) {
        beans.put(taskId, bean);
    }

    /**
     * @return 这个任务展示过的广告，没有时为 null
     */
    public StatisticsAdBean getStatisticsAdBean(String taskId) {
        return taskId == null ? null : beans.get(taskId);
    }
}
