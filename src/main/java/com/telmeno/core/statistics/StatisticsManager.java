/*
 * Lazily created singleton that turns an ad error into a log warning plus a StatisticsAdBean. That
 * bean is reported through AdStatistics with error code -1.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import unnamed.AdStatistics;
import unnamed.AppLogger;

/**
 * SDK 的统计：广告错误事件，和加载失败一样交给 AdStatistics 上报
 */
public class StatisticsManager {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile StatisticsManager instance;

    private StatisticsManager(Context context) {
    }

    /**
     * Only the first call's context reaches the constructor; later calls return the existing
     * instance whatever context they pass.
     */
    public static StatisticsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 广告出错：类型、页面、广告位、广告源和错误信息
     */
    public void reportAdError(int type, String page, String slot, String source, String message) {
        // Logs all five values joined with decoded strings before anything is reported.
        AppLogger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), type + StringDecoder.decode(new byte[]{}, new byte[]{})
                + page + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot + StringDecoder.decode(new byte[]{}, new byte[]{})
                + source + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        StatisticsAdBean adBean = new StatisticsAdBean();
        adBean.setAdType(type);
        // page becomes the ad position id and slot the placement id in the bean.
        adBean.setAdPosId(page);
        adBean.setPlacementId(slot);
        adBean.setSourceId(source);
        // The error code is fixed at -1, so only the message carries the cause.
        AdStatistics.reportAdError(adBean, new ErrorInfo(-1, message));
    }
}
