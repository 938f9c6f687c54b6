/*
 * Sets up ad statistics from a context and a channel, then sends ad events to AppLog under one
 * fixed event name. An AdConfig is turned into a StatsEvent, and the StatsEvent is sent as JSON.
 */
package unnamed;

import android.content.Context;

import com.bytedance.applog.AppLog;

public class AdStatistics2 {

    public static void init(Context context, String channel) {
        // Concatenating with "" turns a null channel into the text "null", so the stored channel
        // is never null.
        StatsConfig.channel = "" + channel;
        StatisticsContextHolder.init(context);
        StatisticsSetup.init();
        StatisticsLifecycle.init();
    }

    /**
     * 广告事件上报
     *
     * @param adConfig 广告配置
     */
    public static void reportAdEvent(AdConfig adConfig) {
        reportAd(StatsEvent.fromAd(adConfig));
    }

    /**
     * 广告事件上报
     *
     * @param eventParams 事件参数
     */
    public static void reportAd(StatsEvent eventParams) {
        AppLog.onEventV3("statisticssdk_uroi_ad", eventParams.toJson());
    }
}
